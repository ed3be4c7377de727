/*
 * Shows one web page in a WebView with a title bar, a loading view and a no-network error page.
 * onCreate takes the url from the params map inside the NAVIGATION_ROUTE_SETTINGS extra, or else
 * from the plain url extra, and then setupWebView builds the WebView through WebViewSimplifyHelper
 * and starts loading it. A PageStateManager wraps the content view and can swap in the no_network
 * layout, whose retry button reloads the page once the network is back. Back presses walk the
 * WebView history first, and activity results go to the chrome client.
 */
package com.dortania.consumer.controller.moreWebView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.FileChooserChromeClient;
import com.chuanglan.shanyan_sdk.PageStateManager;
import com.chuanglan.shanyan_sdk.PageStateBuilder;
import com.chuanglan.shanyan_sdk.WebJsBridge;
import com.chuanglan.shanyan_sdk.WebViewClientBase;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.web.WebViewSimplifyHelper;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多的Web链接页面
 * 
 * @deprecated
 */
@Deprecated
public class MoreWebActivity extends ConsuemerBaseActivity {
    
    /**
     * Set once in onCreate before setupWebView reads it; it is "" when the route params map has no
     * url entry and stays null when the route map has no params entry.
     */
    private String url;
    
    /**
     * Set to null in onDestroy after destroy(), which is why onWebKey checks it for null.
     */
    public WebView webView;
    
    WebViewSimplifyHelper webViewHelper;
    
    /**
     * Kept as a field so onActivityResult can hand results back to it.
     */
    FileChooserChromeClient webChromeClient;
    
    private CommonLoadView loadView;
    
    /**
     * Created after the retry listener in onCreate; the listener reads it only when clicked, and
     * by then it has been assigned.
     */
    PageStateManager pageStateManager;
    
    TextView retryButton;
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on here, with no check of requestCode or resultCode in this
        // class.
        webChromeClient.handleActivityResult(requestCode, resultCode, data);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in a local because pageStateManager.attach needs it at the end
        // of onCreate.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_more_web, null);
        setContentView(view);
        Tools.fitContentAboveKeyboard(this);
        // The route settings map wins when present; only without it is the plain url extra read.
        if (getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null) {
            Map initialProperties = (HashMap<String,Object>)getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
            if (initialProperties != null) {
                if (initialProperties.get("params") != null) {
                    Map params = (HashMap<String,Object>)initialProperties.get("params");
                    if (params.get("url") != null) {
                        this.url = (String)params.get("url");
                    } else {
                        this.url = "";
                    }
                }
            }
        } else {
            this.url = getIntent().getStringExtra("url");
        }
        // These lookups must follow setContentView and come before setupWebView, which uses both
        // views.
        webView = (WebView)findViewById(R.id.webview);
        loadView = (CommonLoadView)findViewById(R.id.common_load_view);
        setupWebView();
        webView.setOnKeyListener((v, keyCode, event) -> { return onWebKey(v, keyCode, event); });

        View errorView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        retryButton = (TextView)errorView.findViewById(R.id.commit_bt);
        
        Object retryTarget = retryButton;
        // Without a network the click only shows a toast and the error page stays; otherwise the
        // WebView reloads and the state manager switches back to the content view.
        View.OnClickListener retryListener = v -> {
            if (Tools.isNetworkAvailable(this) == false) {
                String msg = "请打开网络";
                CoreToast.showToast(MoreWebActivity.this, msg);
                return;
            } else {
                webView.reload();
                pageStateManager.setState(PageStateManager.STATE_CONTENT);
            }
        };
        // the click listener is bound through the woven aspect closure
        AspectManager.aspectOf().aroundSetOnClickListener(
                new MoreWebClickAdvice(new Object[] { this, retryTarget, retryListener, Factory.makeJP(
                    clickJoinPoint, this, retryTarget, retryListener) }).linkClosureAndJoinPoint(4112), retryListener);

        // The no_network layout inflated above, with its retry button already wired, is the error
        // view for the state manager.
        pageStateManager = new PageStateManager(this, new PageStateBuilder(this).errorView(errorView));
        pageStateManager.attach(view);
        
        // The network is checked only once, at creation; later changes show up only through the
        // retry button.
        if (Tools.isNetworkAvailable(this) == false) {
            pageStateManager.setState(PageStateManager.STATE_NO_NETWORK);
        }
    }
    
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    /**
     * Consumes the Back key-down only while the WebView can go back; otherwise it returns false so
     * the activity handles the key.
     */
    private boolean onWebKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, after following two links a Back key-down goes back one page and
            // returns true; on the first page canGoBack is false, so the key falls through to the
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && (webView != null) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    void setupWebView() {
        // The load view is shown here and hidden only in the client's onPageLoadFinished callback.
        showLoadView();
        webChromeClient = new FileChooserChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webViewHelper = new WebViewSimplifyHelper.Builder(webView, getSupportFragmentManager(), this).setTitleBar((WebTitleBar) findViewById(R.id.web_title_bar)).applyConfig(
            new WebJsBridge()).setWebClient(new WebViewClientBase() {
                
                @Override
                public void onPageLoadFinished(WebView view, String url) {
                    super.onPageLoadFinished(view, url);
                    hideLoadView();
                }
                
                @Override
                public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageLoadStarted(view, url, favicon);
                }
                
                @Override
                public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling the handler stops the load, so a page whose certificate fails is
                    // not shown.
                    handler.cancel();
                }
                
                @Override
                public boolean interceptUrl(WebView view, String url) {
                    Log.d("WebView", " {WebView " + " MoreWebActivity} shouldOverrideUrlLoading url " + url);
                    // Every intercepted url is loaded in this same WebView, and returning true
                    // tells the client the navigation is already handled.
                    webView.loadUrl(url);
                    return true;
                }
            }, "CarProgressFragment").loadUrl(url).applyWebSettings(true).build();
    }
    
    private void showLoadView() {
        loadView.setVisibility(View.VISIBLE);
    }
    
    private void hideLoadView() {
        loadView.setVisibility(View.GONE);
    }
    
    /**
     * Reached through MoreWebClickAdvice.run from the AspectManager call in onCreate; only the
     * TextView and listener are used, and instance and joinPoint are ignored.
     */
    static final void setRetryClickListener(MoreWebActivity instance, TextView textView, View.OnClickListener onClickListener, JoinPoint joinPoint) {
        textView.setOnClickListener(onClickListener);
    }
    
    static {
        // Runs when the class loads, so clickJoinPoint is set before any onCreate passes it to
        // Factory.makeJP.
        initJoinPoints();
    }
    
    /**
     * Declared without an initializer, so the value the static block stores earlier is kept rather
     * than reset.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    
    private static void initJoinPoints() {
        Factory jpFactory = new Factory("MoreWebActivity.java", MoreWebActivity.class);
        // Describes a call to TextView.setOnClickListener taking a View.OnClickListener and
        // returning void; this is the static part of the join point built for the retry button.
        clickJoinPoint = jpFactory.makeSJP("method-call", jpFactory.makeMethodSig("1", "setOnClickListener",
            "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 87);
    }
}
