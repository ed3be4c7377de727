package com.dortania.consumer.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chuanglan.shanyan_sdk.CarProgressFragment;
import com.chuanglan.shanyan_sdk.RecommendGiftFragment;
import com.dortania.consumer.server.StandInServer;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its four tabs and the drawer's entries. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

    private StandInServer server;
    private TabHomeActivity home;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Fragment shownPage() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getId() == R.id.tab_fragment_container) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachOfTheFourTabsShowsItsPage() {
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getChildCount());
        assertEquals("Flutter page: sell_car {open_source=native}", ((TextView) shownPage().getView()).getText().toString());

        home.findViewById(R.id.tab_fragment_valuation).performClick();
        assertEquals(1, home.getCurrentTab());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals("Flutter page: valuation {open_source=native}", ((TextView) shownPage().getView()).getText().toString());

        home.findViewById(R.id.tab_fragment_recommend).performClick();
        assertTrue(shownPage() instanceof RecommendGiftFragment);

        home.findViewById(R.id.tab_fragment_schedule).performClick();
        assertTrue(shownPage() instanceof CarProgressFragment);
        assertTrue(!tabs.getChildAt(1).isSelected() && tabs.getChildAt(3).isSelected());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        home.getDrawerLayout().openDrawer(Gravity.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getDrawerLayout().isDrawerOpen(Gravity.LEFT));

        home.findViewById(R.id.shop_introduce).performClick();
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity", shop.getComponent().getClassName());
        assertEquals("\u95e8\u5e97\u5206\u5e03", shop.getStringExtra("title"));

        home.findViewById(R.id.other_setting).performClick();
        assertEquals("com.dortania.consumer.controller.activity.setting.SettingActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.recommend_gift_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.getCurrentTab());
    }
}
