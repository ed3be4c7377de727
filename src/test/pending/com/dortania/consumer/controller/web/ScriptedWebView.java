package com.dortania.consumer.controller.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView loads nothing and runs no script. This one fetches the page it is asked to
 * load once it is on screen (as a browser does, later than the first frame), tells the chrome client its title and
 * the web client its start and finish, and runs the page's scripts in Rhino with the page's
 * JavaScript interface (evmedorModel); evaluateJavascript runs in the same page.
 */
@Implements(WebView.class)
public class ScriptedWebView extends ShadowWebView {
    @RealObject
    WebView realView;
    private Scriptable page;

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        realView.post(() -> open(url));
    }

    /** The UI thread's handler, as a real WebView gives (Robolectric's gives none). */
    @Implementation
    protected Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String result = evaluate(script);
        if (callback != null) {
            callback.onReceiveValue(result);
        }
    }

    /** Runs a script in the loaded page and gives its value as text. */
    public String evaluate(String script) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            return Context.toString(cx.evaluateString(page, script, "page", 1, null));
        } finally {
            Context.exit();
        }
    }

    private void open(String url) {
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("page " + url, e);
        }
        getWebViewClient().onPageStarted(realView, url, null);
        Context cx = Context.enter();
        try {
            page = cx.initStandardObjects();
            ScriptableObject.putProperty(page, "window", page);
            ScriptableObject.putProperty(page, "evmedorModel", Context.javaToJS(getJavascriptInterface("evmedorModel"), page));
        } finally {
            Context.exit();
        }
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find() && getWebChromeClient() != null) {
            getWebChromeClient().onReceivedTitle(realView, title.group(1));
        }
        Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
        while (script.find()) {
            evaluate(script.group(1));
        }
        getWebViewClient().onPageFinished(realView, url);
    }
}
