/*
 * Splash screen. Two seconds after creation it checks the stored IS_FIRST value. If the guide has
 * been seen, it opens TabHomeActivity at once. Otherwise it shows three guide images in a
 * DotViewPager, records FIRST so later launches skip them, and moves on when the last image is
 * tapped.
 */
package consumer.ttpc.com.consumer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;

import consumer.ttpc.com.consumer.activity.TabHomeActivity;
import consumer.ttpc.com.consumer.weight.DotViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements DotViewPager.OnItemClickListener {


    public static final String FIRST = "FIRST";
    private DotViewPager viewPager;
    private List<Integer> ids = new ArrayList<>();
    public static String sLatestVersion = "";

    /**
     * 0:首次
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the delayed first-launch check; other values are ignored.
            if (msg.what == 0) {
                // 首次
                if (FIRST.equals(AutoConfig.getIsFirst(MainActivity.this))) {
                    gotoNextPage();
                } else {

                    // The guide is shown only on first launch; the save below makes later launches
                    // take the branch above.
                    ids.add(R.mipmap.guide1);
                    ids.add(R.mipmap.guide3);
                    ids.add(R.mipmap.guide5);

                    viewPager.setIds(ids);
                    viewPager.match();
                    viewPager.setOnItemClickListener(MainActivity.this);

                    AutoConfig.saveFirstType(MainActivity.this, FIRST);

                }

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The message fires after onCreate returns on the main thread, so viewPager is already
        // assigned when handleMessage uses it.
        handler.sendEmptyMessageDelayed(0, 2000);

        viewPager = (DotViewPager) findViewById(R.id.main_viewpager);


    }

    /**
     * go to next page
     */
    private void gotoNextPage() {
        Intent intent = new Intent(this, TabHomeActivity.class);
        startActivity(intent);
        // finish removes the splash screen so Back does not return to it.
        finish();
    }

    @Override
    public void onItemClick(int position) {

        // Only the last page (index 2 of the three guide images) moves on; taps on earlier pages
        // do nothing.
        if (position == ids.size() - 1) {
            gotoNextPage();

        }
    }


    @Override
    protected void onDestroy() {
        // Clearing pending messages stops the delayed check from navigating after this activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
