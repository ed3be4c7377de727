/*
 * Forwards each WebView callback unchanged to the matching WebViewClientBase method, so screens
 * change load behaviour by subclassing the base. The only thing added is timing: onPageStarted
 * stamps the time and onPageFinished logs the elapsed milliseconds.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of the web screens: hands each load event to the screen's WebViewClientBase
 * and logs each page's load time under the screen's tag.
 */
public class WebViewClientProxy extends WebViewClient {
    private final WebViewClientBase client;
    private final String progressTag;
    /**
     * Stays 0 until the first onPageStarted; when loads overlap, the latest start is the one
     * measured.
     */
    private long startedAt;

    public WebViewClientProxy(WebViewClientBase client, String progressTag) {
        this.client = client;
        this.progressTag = progressTag;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // elapsedRealtime is a monotonic clock, so a wall-clock change during a load cannot skew
        // the logged duration.
        startedAt = SystemClock.elapsedRealtime();
        client.onPageLoadStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(progressTag, url + " loaded in " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        client.onPageLoadFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        client.onLoadError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        client.onSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return client.interceptUrl(view, url);
    }
}
