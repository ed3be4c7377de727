/*
 * Checks how AnnouncementManager handles a notice's time window, a tap on the shown dialog, and a
 * notice that arrives while the screen is stopped. Each test puts a PNG in the activity's external
 * cache dir under CoreMD5.encrypt32(URL), the name the notice's image is looked up by. It then
 * moves the default time zone so the local time is 12:30 and builds notices dated today.
 * processAnnouncement returns whether the notice is shown. The dialog is found by the tag
 * "AnnouncementDialog" after the main looper is idled.
 */
package com.dortania.consumer.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dortania.core.cores.utils.CoreMD5;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The notice of the version answer: shown within its period (24-hour times), closed by a tap. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementManagerTest {

    private static final String URL = "http://127.0.0.1/img/notice.png";

    private static String notice(String start, String end) {
        // Plain concatenation with no escaping, so start and end must not contain quotes or
        // backslashes.
        return "{\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"noticeUrl\":\"" + URL + "\"}";
    }

    /**
     * Captured when each test instance is built, before the test replaces the default zone, so
     * restoreZone can put it back for later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void afternoonNoticeShowsWithinItsPeriodAndClosesOnATap() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), CoreMD5.encrypt32(URL)))) {
            // A small real PNG, so the image is present locally when the notice is processed.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A time zone in which it is now half past noon.
        long now = System.currentTimeMillis();
        // now % 86400000 is the time since UTC midnight, and the offset is 12.5 h minus that, so
        // local time is 12:30. For example, at 03:00 UTC the remainder is 10,800,000 and the
        // offset is 45,000,000 − 10,800,000 = 34,200,000 (9.5 h). The offset stays between −11.5 h
        // and +12.5 h, which fits an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600_000L + 1800_000L - now % 86400_000L), "noon"));
        // Built after setDefault, so "today" is the date in the 12:30 zone and the notice times
        // below fall on the same local day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));

        // The window 13:00–14:00 starts after 12:30, so the notice is not shown.
        assertFalse(new AnnouncementManager().processAnnouncement(activity, notice(today + " 13:00:00", today + " 14:00:00")));
        // 12:30 lies inside 12:00–12:59:59, so the notice is shown.
        assertTrue(new AnnouncementManager().processAnnouncement(activity, notice(today + " 12:00:00", today + " 12:59:59")));
        // Runs the posted fragment work so the dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AnnouncementDialog");
        // A tap on the dialog's root view closes it, and the second idle lets the removal finish
        // before the tag lookup returns null.
        dialog.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AnnouncementDialog"));
    }

    @Test
    public void noticeReadyWhileTheScreenIsStoppedShowsWhenItComesBack() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalCacheDir(), CoreMD5.encrypt32(URL)))) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long now = System.currentTimeMillis();
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600_000L + 1800_000L - now % 86400_000L), "noon"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now));
        // Once the instance state is saved, the fragment manager no longer takes ordinary commits.
        // The notice is therefore processed while showing it has to wait until start().resume().
        controller.pause().saveInstanceState(new Bundle()).stop();

        assertTrue(new AnnouncementManager().processAnnouncement(activity, notice(today + " 12:00:00", today + " 12:59:59")));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AnnouncementDialog");
        assertTrue(dialog.getDialog().isShowing());
    }
}
