package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets an outside page handler take a web page's file chooser (and its activity result) before
 * FileChooserChromeClient's own photo picker. No handler is installed in this app, so every call
 * goes on to the picker.
 */
public class FileChooserInterceptor {
    private static final FileChooserInterceptor INSTANCE = new FileChooserInterceptor();

    public static FileChooserInterceptor getInstance() {
        return INSTANCE;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, Activity activity, WebChromeClient.FileChooserParams params) {
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
