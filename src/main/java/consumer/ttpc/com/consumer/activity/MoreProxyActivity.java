/*
 * Hosts a MoreProxyFragment in R.id.activity_more and passes the intent's "flag" extra to it
 * through its arguments. Flags other than contact_us, about_us and shop_list become
 * "sell_progress", and the "url" extra is forwarded with them. Resume and pause are reported to
 * MobclickAgent.
 */
package consumer.ttpc.com.consumer.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.fragment.MoreProxyFragment;

/**
 * 更多功能
 *
 */
public class MoreProxyActivity extends BasicActivity {

    private MoreProxyFragment fragment = new MoreProxyFragment();
    private Bundle bundle = new Bundle();
    private String flag;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_more into the base container, so the R.id.activity_more view exists
        // before fragmentStart.
        setContent(R.layout.activity_more);

        flag = getIntent().getStringExtra("flag");
        url = getIntent().getStringExtra("url");

        // Each known flag is copied unchanged. The url extra is only forwarded in the fallback
        // branch.
        if (flag.equals("contact_us")) {
            bundle.putString("flag", "contact_us");
            fragment.setArguments(bundle);
        } else if (flag.equals("about_us")) {
            bundle.putString("flag", "about_us");
            fragment.setArguments(bundle);
        } else if (flag.equals("shop_list")) {
            bundle.putString("flag", "shop_list");
            fragment.setArguments(bundle);
        } else {
            bundle.putString("flag", "sell_progress");
            bundle.putString("url", url);
            fragment.setArguments(bundle);
        }


        // On a first creation the container holds no fragment yet, so fragmentStart takes its add
        // branch.
        fragmentStart(R.id.activity_more, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
