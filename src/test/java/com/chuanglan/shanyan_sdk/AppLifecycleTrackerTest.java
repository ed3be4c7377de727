/*
 * Checks that returning to the app after six minutes away starts SplashActivity with its finish
 * flag, while a return after four minutes starts nothing. awayAndBack pauses the activity and
 * signals that the UI is hidden. It then moves AppLifecycleTracker's recorded leave time back by
 * the absence through reflection, resumes the activity, and returns the next started activity.
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.dortania.consumer.bean.response.SplashResult;
import com.dortania.consumer.controller.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The relaunch of the splash ad when the app comes back after more than five minutes away. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTrackerTest {

    @Test
    public void backAfterFiveMinutesReopensTheSplashAd_shorterAbsenceDoesNot() throws Exception {
        SplashResult ad = new SplashResult();
        ad.setAdImgUrl("http://127.0.0.1/img/a.png");
        // A splash ad is saved to the splash cache's file before either return.
        SerializeUtil.serialize(ad, SplashCache.dirPath + "/" + SplashCache.fileName);
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        // The short absence runs first, so an activity it started would fail this check instead of
        // being mistaken for the later one.
        assertNull(awayAndBack(screen, Duration.ofMinutes(4)));
        Intent splash = awayAndBack(screen, Duration.ofMinutes(6));
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra(SplashActivity.isFinishExtraKey, false));
    }

    /** Hides the app (the system trims its memory), dates its leaving back by the absence, and brings it back. */
    private static Intent awayAndBack(ActivityController<Activity> screen, Duration away) throws Exception {
        screen.pause();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Field leftAt = AppLifecycleTracker.class.getDeclaredField("frontToBackTime");
        leftAt.setAccessible(true);
        // The field is static, hence the null receiver. Six minutes moves it 360000 ms earlier
        // than the moment just recorded.
        leftAt.setLong(null, leftAt.getLong(null) - away.toMillis());
        screen.resume();
        // This is null when no activity was started.
        return shadowOf(screen.get()).getNextStartedActivity();
    }
}
