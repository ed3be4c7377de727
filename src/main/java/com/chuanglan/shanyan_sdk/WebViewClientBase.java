package com.chuanglan.shanyan_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * A page's load events, as the web screens handle them; WebViewClientProxy hands the WebView's events here.
 * By default http(s) links load in the page, other schemes (tel:, weixin: ...) go to the app that
 * handles them, and a page with a certificate error is not loaded.
 */
public class WebViewClientBase {

    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageLoadFinished(WebView view, String url) {
    }

    public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public boolean interceptUrl(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
