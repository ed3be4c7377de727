package com.dortania.consumer.controller.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.SplashCache;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.tinker.ConsumerTinkerApplication;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.evmedor.full.PointTracker;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as `mvn -q test -Dtest=AppStartTest` runs it (README): the manifest's
 * Application, then the launch screen against the stand-in server; each step prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String HOME = "com.dortania.consumer.controller.home.TabHomeActivity";

    private StandInServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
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

        assertTrue((Boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false));
        await(() -> PointTracker.getInstance().getConfig() != null);
        Intent home = awaitStarted(splash);
        assertEquals(HOME, home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(SplashDownLoadService.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void disagreeingThenExitingEndsTheApp() {
        ActivityController<SplashActivity> splash = launch();
        click(shownPopup(), R.id.privacy_refuse);
        PopupWindow again = shownPopup();
        click(again, R.id.privacy_refuse);

        assertTrue(splash.get().isFinishing());
        assertFalse((Boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void secondStartSkipsConsentAndShowsTheCachedAdWithItsCountdown() {
        CorePersistenceUtil.setParam("privacy_agreement_key", true);
        ActivityController<SplashActivity> first = launch();
        awaitStarted(first);
        Robolectric.buildIntentService(SplashDownLoadService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        File record = new File(SplashCache.dirPath, SplashCache.fileName);
        await(record::exists);

        ActivityController<SplashActivity> second = launch();
        TextView skip = second.get().findViewById(R.id.skipTv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup == null || !popup.isShowing());
        assertNotNull(((android.widget.ImageView) second.get().findViewById(R.id.splashImage)).getDrawable());
        show("splash ad shown, skip label: " + skip.getText());
        assertEquals("\u8df3\u8fc7 3s", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("one second later: " + skip.getText());
        assertEquals("\u8df3\u8fc7 2s", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(second.get()).getNextStartedActivity();
        show("after the countdown: " + home.getComponent().getClassName());
        assertEquals(HOME, home.getComponent().getClassName());
    }

    private ActivityController<SplashActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        controller.get().onWindowFocusChanged(true);
        show("started " + app.getClass().getSimpleName() + " -> " + controller.get().getClass().getSimpleName());
        return controller;
    }

    private PopupWindow shownPopup() {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent awaitStarted(ActivityController<SplashActivity> splash) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        show("next screen: " + started[0].getComponent().getClassName());
        return started[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds (it is asked once per round). */
    private static void await(BooleanSupplier condition) {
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
        System.out.println("[app] " + line);
    }
}
