/*
 * Main screen whose three labels switch home, sell-progress and schedule fragments inside
 * tab_fragment_container. Each fragment is created on first use with a tag, and switching hides
 * all existing fragments and shows one in a single transaction. The title bar shows only on the
 * home tab. setHome(true) enables the double-back exit, and a CurrentTabManager listener lets
 * other code switch to home or to the sell tab.
 */
package consumer.ttpc.com.consumer.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.consumer.fragment.HomeFragment2;
import consumer.ttpc.com.consumer.fragment.ScheduleFragment;
import consumer.ttpc.com.consumer.fragment.SellCarFragment;
import consumer.ttpc.com.consumer.fragment.SellCarProgressFragment;
import consumer.ttpc.com.consumer.utils.CurrentTabManager;
import consumer.ttpc.com.consumer.utils.ShareDB;

/**
 * 主界面
 *
 */
public class TabHomeActivity extends BasicActivity implements
        View.OnClickListener {

    private TextView homeTv, sellCarTv, scheduleTv;
    private HomeFragment2 homeFragment;
    private SellCarFragment sellCarFragment;
    private SellCarProgressFragment sellCarProgressFragment;
    private ScheduleFragment scheduleFragment;
    private FragmentTabHost tabHost;
    /**
     * Action codes for changeFragment. applyChangeAccout also compares against HOME.
     */
    public static final int HOME = 1;
    public static final int SELLCAR = 2;
    public static final int SCHEDULE = 3;
    private ShareDB db;
    public static final int RESULTOK = 10;
    public static final int RESULTFAIL = -2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab layout must be inflated into the base container before the tab views below are
        // looked up.
        setContent(R.layout.activity_tab_home);
        setHome(true);
        // Passes a resolved color value, because setTitleColor takes a color rather than a
        // resource id.
        setTitleColor(getResources().getColor(R.color.white));
        setTitleText("易达车市");
        hideLeft();
        homeTv = (TextView) findViewById(R.id.tab_fragment_home);
        sellCarTv = (TextView) findViewById(R.id.tab_fragment_sell);
        scheduleTv = (TextView) findViewById(R.id.tab_fragment_schedule);
        homeTv.setOnClickListener(this);
        sellCarTv.setOnClickListener(this);
        scheduleTv.setOnClickListener(this);

        // After recreation the fragment manager has already restored the tab fragments.
        if (savedInstanceState != null) {
            // Reuses the fragments the manager restored by tag, so changeFragment hides and shows
            // them instead of adding duplicates. These tags must match the ones used in
            // changeFragment.
            homeFragment = (HomeFragment2) getSupportFragmentManager().findFragmentByTag("home");
            sellCarProgressFragment = (SellCarProgressFragment) getSupportFragmentManager().findFragmentByTag("sellCarProgress");
            scheduleFragment = (ScheduleFragment) getSupportFragmentManager().findFragmentByTag("schedule");
        }

        // The screen always opens on HOME, even after recreation.
        changeFragment(HOME);
        // Replaces the base listener that finishes the activity. The left button, hidden on HOME,
        // returns to the home tab.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(HOME);
            }
        });

        // The listener field is initialized before the onCreate body runs, so a non-null listener
        // is registered.
        CurrentTabManager.setCurrentListener(listener);
    }

    CurrentTabManager.CurrentTabListener listener = new CurrentTabManager.CurrentTabListener() {
        @Override
        public void setCurrentTab(int currentTab) {
            applyChangeAccout(currentTab);
        }
    };

    /**
     * Example: the first SELLCAR call deselects all labels and hides existing fragments, then adds
     * sellCarProgress, selects its label, hides the title and logs an event. Any other action
     * leaves fragment null, so nothing is committed.
     */
    public void changeFragment(int action) {
        Fragment fragment = null;
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        hideAll(ft);
        switch (action) {
            case HOME:
                hideLeft();
                if (homeFragment == null) {
                    homeFragment = new HomeFragment2();
                    ft.add(R.id.tab_fragment_container, homeFragment, "home");
                }
                homeTv.setSelected(true);
                fragment = homeFragment;
                showTitle();
                break;
            case SELLCAR:
                if (sellCarProgressFragment == null) {
                    sellCarProgressFragment = new SellCarProgressFragment();
                    ft.add(R.id.tab_fragment_container, sellCarProgressFragment, "sellCarProgress");
                }
                sellCarTv.setSelected(true);
                fragment = sellCarProgressFragment;
                hideTitle();
                MobclickAgent.onEvent(TabHomeActivity.this, "Schedule");
                break;
            case SCHEDULE:
                if (scheduleFragment == null) {
                    scheduleFragment = new ScheduleFragment();
                    ft.add(R.id.tab_fragment_container, scheduleFragment, "schedule");
                }
                scheduleTv.setSelected(true);
                fragment = scheduleFragment;
                hideTitle();
                MobclickAgent.onEvent(TabHomeActivity.this, "More");
                break;
        }

        if (fragment != null) {
            ft.show(fragment);
            // Allowing state loss lets a switch requested after onSaveInstanceState proceed
            // without an exception, though that change may not be restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化文字颜色
     */
    private void initText() {
        homeTv.setSelected(false);
        sellCarTv.setSelected(false);
        scheduleTv.setSelected(false);
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideAll(FragmentTransaction transaction) {
        // Clears all labels first, so the case in changeFragment reselects exactly one.
        initText();
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (sellCarProgressFragment != null) {
            transaction.hide(sellCarProgressFragment);
        }
        if (scheduleFragment != null) {
            transaction.hide(scheduleFragment);
        }
    }

    @Override
    public void onClick(View v) {
        initText();
        switch (v.getId()) {
            case R.id.tab_fragment_home:
                changeFragment(HOME);
                break;
            case R.id.tab_fragment_sell:
                changeFragment(SELLCAR);
                break;
            case R.id.tab_fragment_schedule:
                changeFragment(SCHEDULE);
                break;
        }
    }

    /**
     * Any code other than HOME, including SCHEDULE, opens the sell tab.
     */
    public void applyChangeAccout(int requestCode) {
        if (requestCode == HOME) {
            changeFragment(HOME);
        } else {
            changeFragment(SELLCAR);
        }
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
