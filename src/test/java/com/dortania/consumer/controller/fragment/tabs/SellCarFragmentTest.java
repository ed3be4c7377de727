/*
 * Adds SellCarFragment over a started TabHomeActivity for a signed-in user and hands it a city as
 * a picker result. The fragment then drives two sell forms, the page form and the title-bar form.
 * One test waits for the ad banner's pager to get pages and for the sell request to open
 * MoreWebActivity, then checks request 1002 and the page address. Another compares the phone in
 * the opened page's query with the phone the server received. A third taps with no phone and
 * expects the toast and no request. pager() searches the banner's view tree depth-first for its
 * first ViewPager.
 */
package com.dortania.consumer.controller.fragment.tabs;

import static com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The native sell tab in the home screen: ad banner from the server, and the sell form. */
@RunWith(RobolectricTestRunner.class)
public class SellCarFragmentTest {

    private StandInServer server;
    private TabHomeActivity home;
    private View root;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // Login on the server, the persisted login flag and token, and the HttpConfig token
        // together make the fragment act for a signed-in user.
        String token = server.login("13800000003");
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        HttpConfig.setToken(token);
        home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        SellCarFragment fragment = new SellCarFragment();
        // The fragment goes over the home screen's content view, and commitNow makes getView
        // non-null on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // The city as the city picker hands it back.
        fragment.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("city", "上海"));
        // Idling the main looper for one simulated second runs the tasks that setup and the city
        // result posted, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        server.stop();
        // The token is static on HttpConfig, so it is cleared for later test classes.
        HttpConfig.setToken("");
    }

    @Test
    public void showsTheAdBannerAndSendsTheSellRequest() {
        View ads = root.findViewById(R.id.home_page_viewPager_advertis);
        // The banner view may wrap its pager in other views, so pager() searches it, and the wait
        // lasts until the pager's adapter has at least one page.
        await(() -> pager(ads) != null && pager(ads).getAdapter() != null && pager(ads).getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, ads.getVisibility());

        ((EditText) root.findViewById(R.id.home_page_mobile_et)).setText("13800000003");
        root.findViewById(R.id.home_page_sell_car_tv).performClick();
        // The wait holds until the next recorded start is MoreWebActivity.
        await(() -> shadowOf(home).peekNextStartedActivity() != null
                && MoreWebActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));

        assertEquals(1, server.received(1002).size());
        assertEquals("上海", server.received(1002).get(0).get("city").getAsString());
        // getNextStartedActivity removes the intent that the await only peeked at.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").contains("apply-success"));
    }

    @Test
    public void theResultPageGetsThePhoneAsItWasSent() {
        // The title bar's form, which has no repeat-tap guard.
        ((EditText) root.findViewById(R.id.home_page_mobile_title_et)).setText("13800000003");
        root.findViewById(R.id.home_page_sell_car_title_tv).performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null
                && MoreWebActivity.class.getName().equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));

        Uri page = Uri.parse(shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // The page must carry the mobile exactly as the 1002 request carried it, whatever form the
        // app sends it in.
        assertEquals(server.received(1002).get(0).get("mobile").getAsString(), page.getQueryParameter("mobile"));
        assertEquals("上海", page.getQueryParameter("city"));
    }

    @Test
    public void emptyPhoneIsRefused() {
        // The title bar's form (shown once the page scrolls), which has no repeat-tap guard.
        root.findViewById(R.id.home_page_sell_car_title_tv).performClick();
        // Idling runs the posted work that raises the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", toastText());
        assertTrue(server.received(1002).isEmpty());
    }

    /** The app's toasts show their text in a view of their own. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; otherwise the text comes from the R.id.msg view
        // inside the toast's custom view, since the app's toasts put their text there.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.msg)).getText().toString();
    }

    private static ViewPager pager(View view) {
        // The view itself is the pager: the search ends here.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // Children are searched in order and depth-first, and the first pager found wins; a leaf
        // view that isn't a pager gives null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
