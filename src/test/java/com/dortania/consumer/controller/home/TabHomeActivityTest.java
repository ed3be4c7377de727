/*
 * Launches TabHomeActivity against a fresh StandInServer and checks its four tab pages, its start
 * tab, its drawer entries signed out and signed in, and the update dialog that follows a version
 * answer. It also checks three outside triggers: a native route from the Flutter side, and two
 * CoreEventCenter messages. launch() keeps the ActivityController so teardown can pause, stop and
 * destroy the activity. shownTab() returns the one visible fragment in the tab container.
 * openDrawer() calls the Flutter channel and steps frames until the drawer is open. Tests that
 * change static state set it themselves before launching.
 */
package com.dortania.consumer.controller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.CarProgressFragment;
import com.chuanglan.shanyan_sdk.RecommendGiftFragment;
import com.chuanglan.shanyan_sdk.a60;
import com.chuanglan.shanyan_sdk.b60;
import com.chuanglan.shanyan_sdk.e30;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.activity.setting.SettingActivity;
import com.dortania.consumer.controller.login.LoginActivity;
import com.dortania.consumer.controller.personal.PersonInfoCenterActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.newcore.version.VersionHelper;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: its four tabs, the drawer and its entries. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeActivityTest {

    private StandInServer server;
    /**
     * Set only by launch(), so teardown skips the lifecycle for a test that never launched.
     */
    private ActivityController<TabHomeActivity> controller;
    private TabHomeActivity home;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private TabHomeActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(TabHomeActivity.class, intent).setup();
        home = controller.get();
        // Runs the work the activity posted while starting, before a test reads its state.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private Fragment shownTab() {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // A tab page is a fragment in the tab container that is added and not hidden; the
            // assertion fails if a second such page is found.
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.tab_fragment_container) {
                assertEquals("one tab page shows", null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Flutter home page's call on the app's channel, made from the Dart side. */
    private void openDrawer() {
        // Calls openDrawer on the consumer_channel channel from the Java side, over the same Dart
        // executor, as the Dart side would.
        new MethodChannel(e30.f().d().getDartExecutor(), "consumer_channel").invokeMethod("openDrawer", null);
        DrawerLayout drawer = home.getDrawerLayout();
        // Up to 100 frames of 16 ms; without computeScroll the drawer's slide never advances,
        // since nothing draws under Robolectric.
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll(); // what each drawn frame does: the drawer slides on
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The drawer must also be left unlocked once open.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
    }

    private String clipText() {
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with no clip set this throws and the test
        // fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Class<?> nextScreen() {
        Intent next = shadowOf(home).getNextStartedActivity();
        // Gives null both when nothing started and when the intent has no component, and removes
        // the recorded start either way.
        return next == null ? null : next.getComponent() == null ? null : loadClass(next.getComponent().getClassName());
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void fourTabsSwitchAndShowTheirPages() {
        launch(new Intent());
        // The home tab starts selected, and its page reports the sell_car address.
        assertTrue(shownTab() instanceof a60);
        assertEquals("sell_car", ((a60) shownTab()).getUrl());
        assertTrue(home.findViewById(R.id.tab_fragment_home).isSelected());

        click(R.id.tab_fragment_valuation);
        assertTrue(shownTab() instanceof b60);
        // That page's view is a TextView whose text names the valuation page.
        assertTrue(((TextView) shownTab().getView()).getText().toString().contains("valuation"));
        assertTrue(home.findViewById(R.id.tab_fragment_valuation).isSelected());
        assertTrue(!home.findViewById(R.id.tab_fragment_home).isSelected());

        click(R.id.tab_fragment_recommend);
        RecommendGiftFragment gift = (RecommendGiftFragment) shownTab();
        assertEquals("https://rec.carhub.example/newRec/index?source=APPBM&from=CosumeApp",
                shadowOf(gift.webView).getLastLoadedUrl());

        click(R.id.tab_fragment_schedule);
        CarProgressFragment progress = (CarProgressFragment) shownTab();
        assertTrue(shadowOf(progress.webView).getLastLoadedUrl().contains("jindu"));
        // The progress tab is tab index 3.
        assertEquals(3, home.getCurrentTab());
    }

    @Test
    public void aVersionAnswerFromTheServerShowsTheUpdateDialog() throws Exception {
        // Sets the base activity's static isFirst field to false by reflection before launch; the
        // test then expects the update dialog.
        Field checked = ConsuemerBaseActivity.class.getDeclaredField("isFirst");
        checked.setAccessible(true);
        checked.set(null, false);
        launch(new Intent());
        DialogFragment dialog = null;
        // Up to 250 rounds of 20 ms, about 5 s, for the version answer to come back and the dialog
        // to be added under its tag.
        for (int i = 0; i < 250 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(VersionHelper.DIALOG_TAG);
        }
        assertNotNull("the update dialog", dialog);
        // The dialog's second child shows the version from the server's answer.
        assertEquals("4.6.0", ((TextView) ((ViewGroup) dialog.getView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void startsOnTheTabItsIntentNames() {
        // tab_index 3 opens on the progress tab rather than the home tab.
        launch(new Intent().putExtra("tab_index", 3));
        assertTrue(shownTab() instanceof CarProgressFragment);
    }

    @Test
    public void loggedOutTheDrawerEntriesOpenTheirScreensAndLoginWhereNeeded() {
        launch(new Intent());
        openDrawer();
        // With no stored login the drawer's user line shows the login label.
        assertEquals("登录", home.userPhoneNumber.getText().toString());

        // Signed out, the user line and messages both lead to login, while settings opens
        // directly.
        click(R.id.user_ll);
        assertEquals(LoginActivity.class, nextScreen());
        click(R.id.my_message);
        assertEquals(LoginActivity.class, nextScreen());
        click(R.id.other_setting);
        assertEquals(SettingActivity.class, nextScreen());

        // The shop entry opens a proxy screen with its own title extra.
        click(R.id.shop_introduce);
        Intent proxy = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals("门店分布", proxy.getStringExtra("title"));

        // Each of the contact and WeChat entries copies its text to the clipboard; the WeChat
        // entry also shows a dialog.
        click(R.id.contact_we);
        assertEquals("10100100", clipText());
        click(R.id.about_wechat);
        assertEquals("carhub_official", clipText());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // These two drawer entries switch tabs in place instead of starting a screen.
        click(R.id.car_progress_ll);
        assertTrue(shownTab() instanceof CarProgressFragment);
        click(R.id.recommend_gift_ll);
        assertTrue(shownTab() instanceof RecommendGiftFragment);
    }

    @Test
    public void loggedInTheDrawerShowsThePhoneAndOpensTheMessageCentre() {
        // A server login plus the persisted flag, token and user name make the activity start as a
        // signed-in user.
        String token = server.login("13800000003");
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_NAME_KEY, "13800000003");
        launch(new Intent());
        openDrawer();
        assertEquals("13800000003", home.userPhoneNumber.getText().toString());

        click(R.id.user_ll);
        // Signed in, the user line starts no screen.
        assertEquals(null, nextScreen());
        click(R.id.my_message);
        assertEquals(PersonInfoCenterActivity.class, nextScreen());
    }

    @Test
    public void aFlutterPagesNativeRouteGoesThroughTheAppsRouter() {
        // initBrowseOnly runs before launch, ahead of routing through the app's router.
        ConsumerApplicationLike.initBrowseOnly();
        launch(new Intent());
        // The route goes through the router, which starts TabHomeActivity on the application
        // context; feeding that intent to newIntent shows whether the running activity honours its
        // tab parameter.
        e30.f().pushNativeRoute("ttpaicon://consumer/home?tab=3", Map.of());
        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TabHomeActivity.class.getName(), routed.getComponent().getClassName());
        controller.newIntent(routed);
        assertTrue(shownTab() instanceof CarProgressFragment);
    }

    @Test
    public void aFinishedSellRequestShowsTheProgressTab() {
        launch(new Intent());
        // Posting message 21877 through CoreEventCenter must switch the shown tab to progress.
        CoreEventCenter.postMessage(21877, "");
        assertTrue(shownTab() instanceof CarProgressFragment);
    }

    @Test
    public void aNewSourceTagReloadsTheRecommendPageWithIt() {
        launch(new Intent().putExtra("tab_index", 2));
        RecommendGiftFragment gift = (RecommendGiftFragment) shownTab();
        // sourceTag is static: it is set before message 5 is posted with the same tag, so the
        // reload uses it, and it is put back to APPBM at the end for later tests.
        TabHomeActivity.sourceTag = "APPDR";
        CoreEventCenter.postMessage(5, "APPDR");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://rec.carhub.example/newRec/index?source=APPDR&from=CosumeApp",
                shadowOf(gift.webView).getLastLoadedUrl());
        TabHomeActivity.sourceTag = "APPBM";
    }
}
