/*
 * Checks the update dialog that ConsuemerBaseActivity.checkVersion shows. Set-up starts a
 * StandInServer, points HttpConfig at it, maps Screen to BaseActivityVM in ConsumerModelPlist, and
 * builds the screen. Each test passes a VersionJson to checkVersion, either the server's answer
 * fetched through ServiceFactory or one parsed from JSON. dialogView then finds the DialogFragment
 * under VersionHelper.DIALOG_TAG. In that view, child 0 is the close control and child 1 the
 * version text; level 1 hides the close control and blocks cancelling, while level 2 can be
 * closed.
 */
package com.dortania.consumer.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.newcore.version.VersionHelper;
import com.google.gson.Gson;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The version check of every screen (ConsuemerBaseActivity.checkVersion): the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /** A screen of the app: the base activity with a plain view model. */
    public static class Screen extends ConsuemerBaseActivity {
    }

    private StandInServer server;
    private Screen screen;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The view-model mapping must be registered before the activity is built, because setup()
        // creates its view model.
        ConsumerModelPlist.hashMap.put(Screen.class.getName(), BaseActivityVM.class.getName());
        // This static base-class flag is set to false before each build, so every test starts from
        // the same value.
        ConsuemerBaseActivity.isFirst = false;
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private VersionJson serverAnswer() throws Exception {
        // A one-element array lets the anonymous callback hand its result back to this method.
        VersionJson[] answer = new VersionJson[1];
        ServiceFactory.getService().getVersionInfo(BaseServiceParams.version()).launch(screen, new ConsumerHttpListener<VersionJson, Object>() {
            @Override
            public void onSuccess(VersionJson versionJson) {
                answer[0] = versionJson;
            }
        });
        // Polls up to 100 times 50 ms, about 5 seconds; each idle runs the success callback once
        // the network thread has posted it.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the server's version answer", answer[0]);
        return answer[0];
    }

    private View dialogView() {
        // Idling first commits any pending fragment transaction, either the show or the dismiss.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(VersionHelper.DIALOG_TAG);
        // Returns null when no dialog is registered under the tag, which covers both never shown
        // and already dismissed.
        return dialog == null ? null : dialog.getView();
    }

    /**
     * Builds an answer with the given version and level; the download URL and description are the
     * same in every test.
     */
    private static VersionJson version(String version, int level) {
        return new Gson().fromJson("{\"version\":\"" + version + "\",\"suggestionLevel\":" + level
                + ",\"downloadUrl\":\"http://127.0.0.1/apk/x.apk\",\"description\":\"说明\"}", VersionJson.class);
    }

    @Test
    public void newerVersionFromTheServerShowsTheDialogAndUpdateDownloadsIt() throws Exception {
        VersionJson answer = serverAnswer();
        screen.checkVersion(answer);
        ViewGroup root = (ViewGroup) dialogView();
        assertNotNull(root);
        // Child 1 of the dialog's root displays the version string.
        assertEquals(answer.getVersion(), ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("修复已知问题", ((TextView) ((ViewGroup) root.findViewById(R.id.normalTypeView)).getChildAt(0)).getText().toString());
        // A server answer that is not forced keeps the close control (child 0) visible.
        assertEquals(View.VISIBLE, root.getChildAt(0).getVisibility());

        root.findViewById(R.id.updateTv).performClick();
        DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Pressing update enqueues exactly one download.
        assertEquals(1, shadow.getRequestCount());
        // The recorded request is read at index 0, or at index 1 if index 0 holds nothing.
        DownloadManager.Request request = shadow.getRequest(0) != null ? shadow.getRequest(0) : shadow.getRequest(1);
        assertEquals(answer.getDownloadUrl(), shadowOf(request).getUri().toString());
        // The server gives a download URL on its own address, so the download points back to it.
        assertTrue(answer.getDownloadUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void forcedUpdateHasNoCloseAndCannotBeCancelled() {
        screen.checkVersion(version("9.0.0", 1));
        View root = dialogView();
        // Level 1 hides the close control.
        assertEquals(View.GONE, ((ViewGroup) root).getChildAt(0).getVisibility());
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(VersionHelper.DIALOG_TAG);
        // A non-cancelable DialogFragment does not dismiss on back press or an outside touch.
        assertTrue(!dialog.isCancelable());
    }

    @Test
    public void optionalUpdateClosesOnItsCloseButton() {
        screen.checkVersion(version("9.0.0", 2));
        ((ViewGroup) dialogView()).getChildAt(0).performClick();
        // Once closed, no fragment is left under the tag.
        assertNull(dialogView());
    }

    @Test
    public void theInstalledVersionShowsNothing() {
        // A version string equal to the installed one produces no dialog.
        screen.checkVersion(version("4.5.3", 2));
        assertNull(dialogView());
    }
}
