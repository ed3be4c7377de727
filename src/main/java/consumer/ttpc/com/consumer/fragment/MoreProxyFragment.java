/*
 * Shows one of several web pages chosen by a flag argument, with a matching title. onCreate reads
 * the flag and an optional url from the arguments, which must exist and hold a flag. onCreateView
 * maps the flag to a title and address and loads the page into a progress web view once.
 */
package consumer.ttpc.com.consumer.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.weight.ProgressWebViewLayout;

public class MoreProxyFragment extends BasicFragment {
    private View v;
    private String flag;
    private String URL;
    private String mBuycarUrl;
    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getArguments().getString("flag");
        // Defaults to an empty string when the caller passes no url.
        mBuycarUrl = getArguments().getString("url","");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoreProxyFragment"); //统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoreProxyFragment");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // For contact_us only the title changes; URL keeps its earlier value, which is null on
        // first creation. Any flag not listed falls to the last branch and loads the url supplied
        // by the caller.
        if (flag.equals("contact_us")) {
            title="联系我们";
        } else if (flag.equals("about_us")) {
            title="关于我们";
            URL = "http://m.carsite.example/client/aboutus";
        } else if (flag.equals("shop_list")) {
            title="门店分布";
            URL = "http://m.carsite.example/client/store";
        } else {
            title="卖车进度";
            URL = mBuycarUrl;
        }
        setTitle(title);
        hideRight();
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_more, container, false);
            ProgressWebViewLayout webView = (ProgressWebViewLayout) v.findViewById(R.id.contact_us_webview);
            webView.setUrl(URL,false);
            webView.downloadUrl();
        }

        return v;
    }

    @Override
    public void onClick(View v) {
    }

}
