/*
 * Shows the share sheet on a bare FragmentActivity with page arguments, taps its buttons and
 * checks what each share path produces. The results checked are the clipboard, a not-installed
 * toast, the request the WeChat SDK sends, and the intent the Weibo SDK starts. @Config swaps the
 * Weibo sign-in class for ShadowWeiboSsoSdk. openWithImage opens the sheet and then installs a
 * WeChat package. sentToWeChat rebuilds the WeChat request from the started intent and decodes its
 * thumbnail.
 */
package com.dortania.consumer.controller.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dortania.consumer.controller.activity.account.CancelAccountActivityTest;
import com.dortania.consumer.server.StandInServer;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.share.ShareTransActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import consumer.ttpc.com.consumer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The share sheet that a page's share call opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWeiboSsoSdk.class)
public class WXDialogFragmentTest {

    /**
     * The page link that the copy and Weibo tests expect back unchanged.
     */
    private static final String PAGE_URL = "http://127.0.0.1/share/page.html";
    /**
     * An inline data-URL image, so the sheet can be given a share image without a server.
     */
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGNQaFAAIgYIBQAVDgMBfrsP8QAAAABJRU5ErkJggg==";

    private FragmentActivity host;
    private StandInServer server;

    @After
    public void stop() {
        // Only the WeChat share test starts a server; the other tests leave this field null.
        if (server != null) {
            server.stop();
        }
    }

    /** A sheet for a page whose share image is imageUrl, on a phone with WeChat installed. */
    private WXDialogFragment openWithImage(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("web_url", PAGE_URL);
        args.putString("web_imageUrl", imageUrl);
        WXDialogFragment sheet = open(args);
        // The WeChat package is installed after the sheet has opened and before any tap.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(host.getPackageManager()).installPackage(weChat);
        return sheet;
    }

    /** The picture (thumbnail) of the message that the WeChat SDK hands to WeChat. */
    private Bitmap sentToWeChat() {
        // Waits for the activity the SDK starts, then rebuilds the SendMessageToWX request from
        // its extras to reach the thumbnail bytes.
        CancelAccountActivityTest.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent sent = shadowOf(host).getNextStartedActivity();
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        return BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
    }

    private WXDialogFragment open(Bundle args) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WXDialogFragment sheet = new WXDialogFragment();
        sheet.setArguments(args);
        // show commits the fragment transaction asynchronously. Idling the looper creates the
        // dialog so that getDialog can be used.
        sheet.show(host.getSupportFragmentManager(), WXDialogFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private void tap(WXDialogFragment sheet, int id) {
        // Views are looked up on the dialog, because the sheet's layout lives in the dialog's
        // window, not the activity's.
        sheet.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyLinkPutsThePageUrlOnTheClipboard() {
        // A page may leave out the title and description: the sheet opens all the same.
        Bundle args = new Bundle();
        args.putString("web_url", PAGE_URL);
        WXDialogFragment sheet = open(args);

        tap(sheet, R.id.wx_dialog_fragment_link);

        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void weChatSessionAndTimelineSayWeChatIsNotInstalled() {
        Bundle args = new Bundle();
        args.putString("web_url", PAGE_URL);
        args.putString("web_title", "Page");
        args.putString("web_imageUrl", PNG);
        WXDialogFragment sheet = open(args);

        // No WeChat package is installed here. The toast shadow is reset before each tap, so the
        // toast read back is the one that tap produced.
        for (int button : new int[]{R.id.wx_dialog_fragment_wechat, R.id.wx_dialog_fragment_friends}) {
            ShadowToast.reset();
            tap(sheet, button);
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
            assertEquals("尚未安装微信", toast.getText().toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weChatShareSendsThePagesImageOrElseTheShareLogo() throws Exception {
        // This test needs a server to serve the image at img/car.png.
        server = new StandInServer(0).start();
        tap(openWithImage(server.baseUrl() + "img/car.png"), R.id.wx_dialog_fragment_wechat);
        Bitmap picture = sentToWeChat();
        // The thumbnail keeps the image's ratio at 100 wide. The 72 x 128 image gives 100 * 128 /
        // 72 = 177 in integer arithmetic.
        assertEquals(100 * 128 / 72, picture.getHeight()); // the served 72 x 128 image, 100 wide

        // An empty image URL falls back to the share logo, which is square and so 100 high.
        tap(openWithImage(""), R.id.wx_dialog_fragment_friends);
        picture = sentToWeChat();
        assertEquals(100, picture.getHeight()); // the square share logo
    }

    @Test
    public void weiboShareHandsThePageToTheWeiboSdk() {
        tap(openWithImage(""), R.id.wx_dialog_fragment_weibo);

        // Weibo share starts the SDK's ShareTransActivity with a WebpageObject whose actionUrl is
        // the page link.
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareTransActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(PAGE_URL, ((WebpageObject) sent.getParcelableExtra("_weibo_message_media")).actionUrl);
    }
}
