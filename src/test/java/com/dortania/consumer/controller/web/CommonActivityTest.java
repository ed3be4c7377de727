/*
 * CommonActivityTest drives CommonActivity through pages served on this machine by
 * ScriptedWebView. Each page's script starts with BRIDGE: its call() registers a callback under
 * window.uniqueCallbacks[action][id] and then sends the bridge object evmedorModel a JSON message
 * with the action, the arguments as JSON text and the id. Each answer the app sends back is pushed
 * onto the page's answers array, which the tests read with evaluate. Some tests also change
 * app-wide state (initBrowseOnly, HttpConfig's base URL) or start a StandInServer, which is
 * stopped in a finally block.
 */
package com.dortania.consumer.controller.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppInfo;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.controller.activity.account.CancelAccountActivityTest;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.login.LoginActivity;
import com.dortania.consumer.controller.share.WXDialogFragment;
import com.dortania.consumer.server.StandInServer;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

/** The web screen with a page served on this machine whose script calls the app's bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptedWebView.class)
public class CommonActivityTest {
    /** Calls the bridge as the app's pages do and writes down each answer that comes back. */
    static final String BRIDGE = "window.uniqueCallbacks = {};\n"
            + "var answers = [];\n"
            + "function call(action, args, id) {\n"
            + "  (uniqueCallbacks[action] = uniqueCallbacks[action] || {})[id] = function (data) {\n"
            + "    answers.push(action + '=' + (data === undefined ? '' : data));\n"
            + "  };\n"
            + "  evmedorModel[action](JSON.stringify({actionType: action, args: JSON.stringify(args), functionId: id}));\n"
            + "}\n";

    /**
     * Builds a page whose single script is BRIDGE followed by the test's calls, starts
     * CommonActivity on its address and idles the main looper. ScriptedWebView runs the page's
     * scripts inside that idle, so every bridge answer given synchronously is already in answers
     * when this returns; answers from downloads still need a wait.
     */
    private CommonActivity open(String script) throws IOException {
        // BRIDGE comes first in the same script tag, so call() is defined before the test's calls
        // run.
        String url = ScriptedWebView.serve("<html><head><title>Car report</title></head><body><script>" + BRIDGE + script + "</script></body></html>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("url", url);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // ScriptedWebView.loadUrl only posts the fetch, so without this idle no page would be
        // fetched and no script would run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void servedPageLoadsAndItsScriptGetsTheBridgesAnswers() throws IOException {
        // The five calls use ids 1 to 5 and answer in the order they are made, which fixes the
        // order of the joined string below.
        CommonActivity activity = open("call('getAppVersion', {}, '1');\n"
                + "call('updateTitle', {title: 'Valuation'}, '2');\n"
                + "call('getUserInfo', {userInfoType: 'appId'}, '3');\n"
                + "call('goAppLogin', {isForceLogin: '0'}, '4');\n"
                + "call('closePage', {}, '5');\n");

        ScriptedWebView page = Shadow.extract(activity.webView);
        // Each entry is action=data, joined with '|'. An undefined answer leaves nothing after
        // '=', as for updateTitle. Asking getUserInfo for appId answers a JSON object.
        assertEquals("getAppVersion=" + AppInfo.getVersionName() + "|updateTitle=|getUserInfo={\"appId\":\"67\"}"
                + "|goAppLogin=|closePage=", page.evaluate("answers.join('|')"));
        // The loading view is already hidden by the time the page's scripts have run.
        assertEquals(View.GONE, activity.findViewById(R.id.common_load_view).getVisibility());
        // ScriptedWebView reports the <title> "Car report" to the chrome client before it runs the
        // scripts, so updateTitle's "Valuation" arrives later and is the title that remains.
        assertEquals("Valuation", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // signed out: goAppLogin opens the login screen
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // closePage, the last call, finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShareOpensTheSheetWithItsTitleAndLinkToCopy() throws IOException {
        // Sends one share platform entry, with shareType 0 and the link that is later copied.
        CommonActivity activity = open("call('updateShareButton', {shareTitle: 'Sell my car', shareContent: 'Quick',"
                + " platform: [{shareUrl: 'http://127.0.0.1/share/car', shareType: 0}]}, '1');\n");

        // The share sheet is looked up by its class name, which serves as its fragment tag.
        WXDialogFragment sheet = (WXDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(WXDialogFragment.class.getName());
        // The page's shareTitle reaches the sheet as its "web_title" argument.
        assertEquals("Sell my car", sheet.getArguments().getString("web_title"));
        // Clicking the sheet's link item copies the platform's shareUrl to the clipboard.
        sheet.getDialog().findViewById(R.id.wx_dialog_fragment_link).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again only once this runs
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/share/car", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pageLinkOpensTheNextWebScreenThroughTheRouteTable() throws IOException {
        // Runs the application's browse-only init before the router is used.
        ConsumerApplicationLike.initBrowseOnly();
        CommonActivity activity = open("call('appRouter', {url: 'ttpaicon://consumer/jump_url?url='"
                + " + encodeURIComponent('http://127.0.0.1/deals') + '&title=Deals&isShowNavigation=false', finish: true}, '1');\n");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // The inner address arrives decoded again, as the "url" extra.
        assertEquals("http://127.0.0.1/deals", next.getStringExtra("url"));
        assertEquals("Deals", next.getStringExtra("title"));
        // isShowNavigation=false becomes hide_title=true on the next web screen.
        assertTrue(next.getBooleanExtra("hide_title", false));
        // finish: true closes the current screen once the next one is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLinkToAnotherSiteOpensOutsideTheApp() throws IOException {
        ConsumerApplicationLike.initBrowseOnly();
        // Same app link as above, but the inner address is on a different host than the served
        // pages.
        CommonActivity activity = open("call('appRouter', {url: 'ttpaicon://consumer/jump_url?url='"
                + " + encodeURIComponent('https://elsewhere.example/deals'), finish: true}, '1');\n");

        Intent next = shadowOf(activity).getNextStartedActivity();
        // For this address no app screen opens; a plain VIEW intent carries the decoded address as
        // its data.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://elsewhere.example/deals", next.getDataString());
    }

    @Test
    public void pageFileInputIsAnsweredOnceThoughTheCameraResultComesTwice() throws IOException {
        CommonActivity activity = open("");
        // A one-element array lets the lambda count the answers it receives.
        int[] answers = {0};
        // Opens the page's file input. The file chooser parameters are null because this path does
        // not read them.
        activity.chromeClient.onShowFileChooser(activity.webView, uris -> answers[0]++, null);

        // The result for request code 2 is delivered twice, cancelled both times, and the page's
        // callback must still run only once.
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers[0]);
    }

    @Test
    public void pageFileInputGetsThePhotoChosenFromTheAlbum() throws IOException {
        CommonActivity activity = open("");
        // Read access is granted before the album item is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Uri[][] chosen = new Uri[1][];
        activity.chromeClient.onShowFileChooser(activity.webView, uris -> chosen[0] = uris, null);

        // The file input shows a popup; its album item starts the picker.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The started activity is a chooser that wraps a GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // Returns the picked photo as the result data for that same chooser request.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // The page's callback gets exactly one Uri: the photo that was picked.
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageDownloadOfAnImageSavesItInTheGalleryAndOfAMissingOneFails() throws Exception {
        // Port 0 lets the system pick any free port, which baseUrl() then reports.
        StandInServer server = new StandInServer(0).start();
        try {
            HttpConfig.setBaseUrl(server.baseUrl());
            TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
            ShadowContentResolver gallery = shadowOf(home.getContentResolver());
            // The first insert gets id 1, so the saved image's Uri is EXTERNAL_CONTENT_URI + "/1",
            // which is the stream registered on the next lines.
            gallery.setNextDatabaseIdForInserts(1);
            ByteArrayOutputStream saved = new ByteArrayOutputStream();
            gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

            // A template: the first %s is the file on the server, the second is the fileType the
            // page reports. fileName is always car.jpg.
            String download = "call('downloadFile', {fileUrl: '" + server.baseUrl() + "img/%s', fileType: '%s', fileName: 'car.jpg'}, '1');\n";
            // A png on the server is saved under the name car.jpg.
            ScriptedWebView page = Shadow.extract(open(String.format(download, "car.png", "png")).webView);
            // The download answers asynchronously, so the test waits until the page's answers are
            // no longer empty before reading them.
            CancelAccountActivityTest.await(() -> !"".equals(page.evaluate("answers.join()")));
            assertEquals("downloadFile={\"status\":\"success\"}", page.evaluate("answers.join()"));
            assertEquals("car.jpg", gallery.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            // Decodes the bytes that were written to the gallery stream, to prove a real image was
            // stored.
            Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
            assertEquals(72, picture.getWidth()); // the served 72 x 128 image
            assertEquals(128, picture.getHeight());

            // Nothing is served at img/gone.jpg, so this download must answer fail.
            ScriptedWebView missing = Shadow.extract(open(String.format(download, "gone.jpg", "jpg")).webView);
            CancelAccountActivityTest.await(() -> !"".equals(missing.evaluate("answers.join()")));
            assertEquals("downloadFile={\"status\":\"fail\"}", missing.evaluate("answers.join()"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void pageDownloadOfAFileTypeTheAppCannotSaveFails() throws IOException {
        // A doc type answers fail at once: no server runs and no wait is needed before reading the
        // answer.
        ScriptedWebView page = Shadow.extract(open("call('downloadFile', {fileUrl: 'http://127.0.0.1/terms.doc', fileType: 'doc'}, '1');\n").webView);
        assertEquals("downloadFile={\"status\":\"fail\"}", page.evaluate("answers.join()"));
    }

    @Test
    public void pageDownloadOfAMissingPdfFails() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            // The server serves nothing at docs/terms.pdf, so the pdf path must answer fail once
            // its request completes.
            String download = "call('downloadFile', {fileUrl: '" + server.baseUrl() + "docs/terms.pdf', fileType: 'pdf', fileName: 'terms'}, '1');\n";
            ScriptedWebView page = Shadow.extract(open(download).webView);
            CancelAccountActivityTest.await(() -> !"".equals(page.evaluate("answers.join()")));
            assertEquals("downloadFile={\"status\":\"fail\"}", page.evaluate("answers.join()"));
        } finally {
            server.stop();
        }
    }
}
