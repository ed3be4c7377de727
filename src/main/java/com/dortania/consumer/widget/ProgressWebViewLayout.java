/*
 * Wraps a WebView with a progress bar that follows page load progress and hides when the page is
 * done. The chrome client stores each progress value in a static field and posts a message from a
 * short-lived thread. The handler then shows or hides the bar layout and, at 100, fires the
 * load-complete listener. Callers must call setUrlAndIntercept before setupWebView, since
 * setupWebView loads the stored URL and the handler reads it on every progress update.
 * setupWebView also installs a WebViewClient that can keep http and https links inside this
 * WebView.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import consumer.ttpc.com.consumer.R;

public class ProgressWebViewLayout extends LinearLayout {

    public WebView webView;     //webView
    private ProgressBar progressBar;
    private final int progressMessageId = 2;   //message的id
    /**
     * Static, so the latest progress reported by any instance is the value every instance's
     * handler reads.
     */
    private static int progress;        //当前进度
    private LinearLayout progressBarLayout;
    private Context context;
    private String url;
    /**
     * When true, http and https navigations are loaded in this same WebView instead of taking the
     * WebView's default handling.
     */
    private boolean interceptUrls;
    private LoadCompleteListener loadCompleteListener;

    public interface LoadCompleteListener {
        void onLoadComplete();
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that constructed this view; the progress bar is updated there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {     //判断消息id
                case progressMessageId:     //如果是进度消息
                    if (progress == 100){   //且进度为100
                        progressBarLayout.setVisibility(View.GONE);   //隐藏progressBar
                        if (loadCompleteListener != null) {
                            loadCompleteListener.onLoadComplete();
                        }
                    } else {                //且进度不为100
                        // For these two fixed page URLs the bar layout stays hidden while loading;
                        // url must be non-null here or equals throws.
                        if (url.equals("http://cms.carsite.example/newcar/460")
                                || url.equals("http://cms.carsite.example/newcar/1")){
                            progressBarLayout.setVisibility(View.GONE);
                        } else {
                            progressBarLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(progress);  //设置progressBar的进度来显示当前进度
                    }
                    break;
            }
        }
    };


    public ProgressWebViewLayout(Context context) {
        super(context);
        initView(context);
    }

    public ProgressWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressWebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * 设置当前的URL和是否intercept
     */
    public void setUrlAndIntercept(String url, boolean interceptUrls) {
        this.url = url;
        this.interceptUrls = interceptUrls;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates into this layout itself, so the progress bar and WebView become children of
        // this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_progresswebview, this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        webView = (WebView) view.findViewById(R.id.progress_webview);
        webView.canGoBack();
        progressBarLayout = (LinearLayout) view.findViewById(R.id.progress_bar_layout);
        webView.setWebChromeClient(new ProgressChromeClient());
        // A maximum of 100 matches the 0–100 range WebChromeClient reports, so newProgress can be
        // passed straight to setProgress.
        progressBar.setMax(100);
    }

    public boolean canGoBack2() {
        return webView.canGoBack();
    }

    private boolean isPageOrigin(String origin) {
        if (url == null || origin == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    public void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);

        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //启用数据库
        settings.setDatabaseEnabled(true);

        //地理定位
        settings.setGeolocationEnabled(true);
        // The geolocation database is kept in a subdirectory of the app cache directory.
        String dir = context.getCacheDir() + "/baidudata";
        settings.setGeolocationDatabasePath(dir);
        settings.setDomStorageEnabled(true);

        //启用内置缩放控件
        settings.setBuiltInZoomControls(true);

        //混合内容兼容模式(HTTPS页面不加载HTTP脚本，图片等仍可加载)
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Loads before the WebViewClient below is set, so redirects handled during this first load
        // may not pass through it.
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http: and https: links are captured; other schemes, and every URL when
                // interceptUrls is false, go to the default handling.
                if (interceptUrls && (url.startsWith("http:")
                        || url.startsWith("https:"))) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(final WebView webView, final int newProgress) {
            // Makes the inner bar visible again on each update; overall visibility is controlled
            // separately through progressBarLayout in the handler.
            if (progressBar.getVisibility() == GONE) //如果progressBar不可见
                progressBar.setVisibility(VISIBLE); //设置progressBar可见

            progress = newProgress;
            new Thread(new Runnable() { //开启一个新线程来发消息更新progressBar进度
                @Override
                public void run() {
                    Message message = handler.obtainMessage();  //获取消息对象
                    message.what = progressMessageId;
                    handler.sendMessage(message);  //发送消息
                }
            }).start();
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //授予当前页面来源地理位置权限
            callback.invoke(origin, isPageOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }


    public void setmLoadCompleteListener(LoadCompleteListener loadCompleteListener) {
        this.loadCompleteListener = loadCompleteListener;
    }

}
