package com.chuanglan.shanyan_sdk;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The WebSettings of the web screens: JavaScript and DOM storage on (the pages use the bridge),
 * pages fit the screen, mixed content as the system's compatibility mode allows.
 */
public class WebSettingsHelper {
    public void apply(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
