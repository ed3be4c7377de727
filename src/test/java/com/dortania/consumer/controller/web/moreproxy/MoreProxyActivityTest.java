/*
 * MoreProxyActivityTest starts MoreProxyActivity with a title extra and the address of a page
 * served by ScriptedWebView, then checks that the fragment's web view loaded that address and that
 * the screen's title bar shows the extra.
 */
package com.dortania.consumer.controller.web.moreproxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortania.consumer.controller.web.ScriptedWebView;

import consumer.ttpc.com.consumer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The plain web screen (settings' links, the sell progress) with a page served on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptedWebView.class)
public class MoreProxyActivityTest {

    @Test
    public void showsTheServedPageUnderItsTitle() throws Exception {
        // The page's own title, "Service terms", differs from the extra "Terms", so the two checks
        // below can tell the two titles apart.
        String url = ScriptedWebView.serve("<html><head><title>Service terms</title></head><body>Terms</body></html>");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreProxyActivity.class)
                .putExtra("title", "Terms").putExtra("url", url);
        MoreProxyActivity activity = Robolectric.buildActivity(MoreProxyActivity.class, intent).setup().get();
        // Idling runs the fetch that ScriptedWebView.loadUrl posted; without it, getTitle would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen holds one fragment, which owns the web layout.
        MoreProxyFragment fragment = (MoreProxyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The bar shows the intent's title, not the page's <title>.
        assertEquals("Terms", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf(fragment.webLayout.webView).getLastLoadedUrl());
        // getTitle comes from the <title> that ScriptedWebView parsed out of the served HTML.
        assertEquals("Service terms", fragment.webLayout.webView.getTitle());
    }
}
