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

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric's WebView loads nothing and runs no script. This one fetches the page it is asked to
 * load once it is on screen (as a browser does, later than the first frame), tells the chrome client its title and
 * the web client its start and finish, gives its title, and runs the page's scripts in Rhino with the page's
 * JavaScript interface (evmedorModel); evaluateJavascript runs in the same page.
 */
@Implements(WebView.class)
public class ScriptedWebView extends ShadowWebView {
    private static HttpServer server;
    private static int pages;

    @RealObject
    WebView realView;
    private Scriptable page;
    private String title;

    /** Serves a page on this machine and gives its address. */
    public static String serve(String html) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        String path = "/page" + (++pages);
        server.createContext(path, exchange -> {
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        realView.post(() -> open(url));
    }

    /** The loaded page's title. */
    @Implementation
    protected String getTitle() {
        return title;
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
        if (getWebViewClient() != null) {
            getWebViewClient().onPageStarted(realView, url, null);
        }
        Context cx = Context.enter();
        try {
            page = cx.initStandardObjects();
            ScriptableObject.putProperty(page, "window", page);
            ScriptableObject.putProperty(page, "evmedorModel", Context.javaToJS(getJavascriptInterface("evmedorModel"), page));
        } finally {
            Context.exit();
        }
        Matcher titleTag = Pattern.compile("<title>(.*?)</title>").matcher(html);
        title = titleTag.find() ? titleTag.group(1) : null;
        if (title != null && getWebChromeClient() != null) {
            getWebChromeClient().onReceivedTitle(realView, title);
        }
        Matcher script = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL).matcher(html);
        while (script.find()) {
            evaluate(script.group(1));
        }
        if (getWebViewClient() != null) {
            getWebViewClient().onPageFinished(realView, url);
        }
    }
}
