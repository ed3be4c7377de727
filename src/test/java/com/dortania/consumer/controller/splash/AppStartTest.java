/*
 * Starts the app as a launcher would. Robolectric creates the manifest's Application, the launch
 * intent must name SplashActivity, and the splash screen is built and given window focus. Each
 * test uses either a fresh Application with a server started in start(), or, under @Config,
 * AgreedEarlier, which stores consent and starts its server before the app's own onCreate. The
 * tests cover the consent popup, the cached splash ad on a second start, and the start after
 * consent with analytics points, a push token and a push link. Steps print through show and wait
 * through await, which idles the main looper between checks.
 */
package com.dortania.consumer.controller.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.PushMessageTest;
import com.chuanglan.shanyan_sdk.SplashCache;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.login.LoginActivity;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.tinker.ConsumerTinkerApplication;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.evmedor.full.PointTracker;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as `mvn -q test -Dtest=AppStartTest` runs it (README): the manifest's
 * Application, then the launch screen against the stand-in server; each step prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Class name that every started home intent is compared with.
     */
    private static final String HOME = TabHomeActivity.class.getName();
    /** What the analytics library shows when it takes the push library for an old one. */
    private static final String PUSH_VERSION_WARNING = "\u57fa\u7840\u7ec4\u4ef6\u5e939.3.x\u7248\u672c\u4ec5\u652f\u63016.2.0\u53ca\u66f4\u9ad8\u7248\u672c\u63a8\u9001SDK\u30017.1.0\u53ca\u66f4\u9ad8\u7248\u672c\u5206\u4eabSDK\u3002";

    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Under AgreedEarlier the Application has already started a server and pointed HttpConfig
        // at it, so that server is reused; otherwise a new one starts here.
        server = app instanceof AgreedEarlier ? ((AgreedEarlier) app).server : new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // External storage reads as mounted for everything the tests start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The check also holds under AgreedEarlier, since it extends ConsumerTinkerApplication.
        assertTrue(app instanceof ConsumerTinkerApplication);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingStartsTheSdksAndOpensHome() {
        ActivityController<SplashActivity> splash = launch();
        PopupWindow popup = shownPopup();
        click(popup, R.id.privacy_agree);

        // Agreeing stores the consent, configures the analytics tracker, opens home and finishes
        // the splash screen.
        assertTrue((Boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false));
        await(() -> PointTracker.getInstance().getConfig() != null);
        Intent home = awaitStarted(splash);
        assertEquals(HOME, home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The splash download service is found on the application's shadow, not on the splash
        // activity's.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(SplashDownLoadService.class.getName(), download.getComponent().getClassName());

        // the home screen reads the start settings from the version answer: WeChat login is shown
        TabHomeActivity homeScreen = Robolectric.buildActivity(TabHomeActivity.class, home).setup().get();
        // Waits for isShowShare to become 1, which is stored from the version answer before the
        // login screen is checked.
        await(() -> "1".equals(CorePersistenceUtil.getParam("isShowShare", "0")));
        // The drawer opens without animation, so the user row can be tapped at once.
        homeScreen.getDrawerLayout().openDrawer(Gravity.LEFT, false);
        homeScreen.findViewById(R.id.user_ll).performClick();
        Intent login = shadowOf(homeScreen).getNextStartedActivity();
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(View.VISIBLE, loginScreen.findViewById(R.id.wechat_login).getVisibility());
        // The analytics library's version warning must not have appeared at any point in this
        // start.
        assertFalse(ShadowToast.showedToast(PUSH_VERSION_WARNING));
    }

    @Test
    public void disagreeingThenExitingEndsTheApp() {
        ActivityController<SplashActivity> splash = launch();
        // The first refusal shows the popup again. Refusing a second time finishes the splash
        // screen with no consent stored and no next screen.
        click(shownPopup(), R.id.privacy_refuse);
        PopupWindow again = shownPopup();
        click(again, R.id.privacy_refuse);

        assertTrue(splash.get().isFinishing());
        assertFalse((Boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    /** A first start that caches the splash ad, then the second start, which shows it. */
    private ActivityController<SplashActivity> secondStartWithTheCachedAd() {
        // Consent is stored beforehand, so the first start goes straight to home.
        CorePersistenceUtil.setParam("privacy_agreement_key", true);
        ActivityController<SplashActivity> first = launch();
        awaitStarted(first);
        // handleIntent runs the download service synchronously. The record file at SplashCache's
        // path then marks the ad as cached before the second launch.
        Robolectric.buildIntentService(SplashDownLoadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        File record = new File(SplashCache.dirPath, SplashCache.fileName);
        await(record::exists);
        return launch();
    }

    @Test
    public void tappingTheSplashAdOpensItsPageOnTheServer() {
        ActivityController<SplashActivity> second = secondStartWithTheCachedAd();
        View ad = second.get().findViewById(R.id.splashImage);
        // The tap waits until the ad image has a drawable.
        await(() -> ((android.widget.ImageView) ad).getDrawable() != null);
        ad.performClick();
        Intent page = awaitStarted(second);
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        // The ad opens the server's web/spring page in CommonActivity.
        assertEquals(server.baseUrl() + "web/spring", page.getStringExtra("url"));
    }

    @Test
    public void secondStartSkipsConsentAndShowsTheCachedAdWithItsCountdown() {
        ActivityController<SplashActivity> second = secondStartWithTheCachedAd();
        TextView skip = second.get().findViewById(R.id.skipTv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // No consent popup appears on the second start: either none was made, or it is not
        // showing.
        assertTrue(popup == null || !popup.isShowing());
        assertNotNull(((android.widget.ImageView) second.get().findViewById(R.id.splashImage)).getDrawable());
        show("splash ad shown, skip label: " + skip.getText());
        assertEquals("\u8df3\u8fc7 3s", skip.getText().toString());
        // One second of looper time moves the skip label from 3s to 2s. Three more seconds run the
        // countdown out, and home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("one second later: " + skip.getText());
        assertEquals("\u8df3\u8fc7 2s", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(second.get()).getNextStartedActivity();
        show("after the countdown: " + home.getComponent().getClassName());
        assertEquals(HOME, home.getComponent().getClassName());
    }

    @Test
    public void backDuringTheAdCountdownOpensNoHomeLater() {
        ActivityController<SplashActivity> second = secondStartWithTheCachedAd();
        TextView skip = second.get().findViewById(R.id.skipTv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        // Back is followed by a full teardown. Five seconds of looper time, longer than the
        // countdown, then pass with no activity started.
        second.get().onBackPressed();
        second.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(second.get()).getNextStartedActivity());
    }

    /**
     * The app as it starts once the user agreed on an earlier start (the consent is stored), with
     * its server already running: the SDKs it sets up talk to it from the start.
     */
    public static class AgreedEarlier extends ConsumerTinkerApplication {
        /**
         * Set in onCreate and picked up by start() through its instanceof check.
         */
        StandInServer server;

        @Override
        public void onCreate() {
            // Consent goes straight into the preferences file before super.onCreate, with a
            // synchronous commit, so the app starts as for a user who agreed earlier.
            getSharedPreferences("config_preferences", MODE_PRIVATE).edit().putBoolean("privacy_agreement_key", true).commit();
            try {
                server = new StandInServer(0).start();
            } catch (Exception e) {
                // onCreate cannot throw the checked exception, so it is rethrown as an
                // AssertionError to fail the test.
                throw new AssertionError(e);
            }
            HttpConfig.setBaseUrl(server.baseUrl());
            // Runs only once the server and base URL are set, so the SDKs it sets up talk to this
            // server.
            super.onCreate();
        }
    }

    @Test
    @Config(application = AgreedEarlier.class)
    public void aStartAfterConsentSetsUpPointsPushAndTheRouter() throws Exception {
        Intent home = awaitStarted(launch());
        TabHomeActivity homeScreen = Robolectric.buildActivity(TabHomeActivity.class, home).setup().get();
        homeScreen.findViewById(R.id.tv_h5).performClick();
        // Each round advances the looper by 61 seconds so that time-driven work gets its turn,
        // until the server has received analytics points.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            return !server.receivedPoints().isEmpty();
        });
        // A push token was obtained during start.
        assertFalse(Tools.getPushToken().isEmpty());

        // a push message that carries a link of the app's router
        PushMessageTest.deliver(app, "notification", "{\"title\":\"\u6d3b\u52a8\",\"text\":\"t\"}",
                new JSONObject().put("url", "ttpaicon://consumer/jump_url?url=" + server.baseUrl() + "web/spring").toString());
        // Tapping the notification through the push relay yields the intent that reopens home
        // carrying the link.
        Intent again = PushMessageTest.tapThroughRelay(app);
        TabHomeActivity homeAgain = Robolectric.buildActivity(TabHomeActivity.class, again).setup().get();
        // Home resolves the router's jump_url link to CommonActivity, started for a result with
        // the url parameter as its url extra.
        Intent page = shadowOf(homeAgain).getNextStartedActivityForResult().intent;
        assertEquals(CommonActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "web/spring", page.getStringExtra("url"));
    }

    private ActivityController<SplashActivity> launch() {
        // Using the package's launch intent checks that the manifest's launcher activity is
        // SplashActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Window focus is given explicitly after setup.
        controller.get().onWindowFocusChanged(true);
        show("started " + app.getClass().getSimpleName() + " -> " + controller.get().getClass().getSimpleName());
        return controller;
    }

    private PopupWindow shownPopup() {
        // The application's latest popup must be showing, and its title and text are printed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View view = popup.getContentView();
        show("privacy popup: " + text(view, R.id.privacy_title) + " / " + text(view, R.id.privacy_content));
        return popup;
    }

    private void click(PopupWindow popup, int id) {
        View button = popup.getContentView().findViewById(id);
        show("tap: " + ((TextView) button).getText());
        button.performClick();
        // Idles so that the work posted by the tap runs before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent awaitStarted(ActivityController<SplashActivity> splash) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue. The one-slot array keeps the
        // found intent so it is not asked for again.
        await(() -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        show("next screen: " + started[0].getComponent().getClassName());
        return started[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds (it is asked once per round). */
    private static void await(BooleanSupplier condition) {
        // Runs at most 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds
        // of sleeping, before failing. The sleep gives other threads, such as the server's, time
        // to run.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("condition not met");
    }

    private static void show(String line) {
        // The prefix marks the steps in the test output.
        System.out.println("[app] " + line);
    }
}
