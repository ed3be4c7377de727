package com.dortania.consumer.controller.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import consumer.ttpc.com.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The share sheet that a page's share call opens. */
@RunWith(RobolectricTestRunner.class)
public class WXDialogFragmentTest {

    private static final String PAGE_URL = "http://127.0.0.1/share/page.html";
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGNQaFAAIgYIBQAVDgMBfrsP8QAAAABJRU5ErkJggg==";

    private FragmentActivity host;

    private WXDialogFragment open(Bundle args) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WXDialogFragment sheet = new WXDialogFragment();
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), WXDialogFragment.class.getName());
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private void tap(WXDialogFragment sheet, int id) {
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

        for (int button : new int[]{R.id.wx_dialog_fragment_wechat, R.id.wx_dialog_fragment_friends}) {
            ShadowToast.reset();
            tap(sheet, button);
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
            assertEquals("尚未安装微信", toast.getText().toString());
        }
    }
}
