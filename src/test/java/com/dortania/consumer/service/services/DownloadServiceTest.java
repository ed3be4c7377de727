/*
 * DownloadServiceTest starts DownloadService with a URL on a StandInServer and a target file. It
 * then runs the main looper's queued tasks one at a time while the download proceeds, watching for
 * a progress notification and for the installer activity. It ends by draining the looper to make
 * sure the installer is started only once.
 */
package com.dortania.consumer.service.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dortania.consumer.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The update download: the file from the server, progress in a notification, the installer once. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void downloadsTheApkShowsProgressAndStartsTheInstallerOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The target file lives in the external cache dir and is passed to the service as its
        // "path" extra.
        File apk = new File(app.getExternalCacheDir(), "consumer.apk");
        Intent intent = new Intent(app, DownloadService.class)
                .putExtra("url", server.baseUrl() + "apk/consumer-4.6.0.apk")
                .putExtra("path", apk.getAbsolutePath());
        // The service's own start, without the controller's idling of the main looper: the
        // download's messages wait there and run one at a time below.
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().get();
        // startId 1. The notification exists as soon as this call returns.
        service.onStartCommand(intent, 0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        boolean shown = false;
        Intent installer = null;
        // Runs at most 400 rounds; an idle looper costs 25 ms, so the loop can wait about 10 s for
        // the download's next message.
        for (int i = 0; i < 400 && installer == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(25);
                continue;
            }
            // Running one task at a time lets every progress update be seen before a later one
            // replaces its notification.
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                // A notification whose text starts with the service's progress prefix counts as
                // progress shown.
                shown |= String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("已经下载进度 ");
            }
            installer = shadowOf(app).getNextStartedActivity();
        }
        assertTrue("progress notification", shown);
        // The file on disk is exactly the 64 × 1024 = 65536 bytes the server sends.
        assertEquals(64 * 1024, apk.length());
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // The installer intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Runs whatever tasks remain, so a second installer start would show up in the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
