/*
 * Shows a web page in a WebView inside an activity. The address comes from a serialized
 * route-settings map or from a plain "url" extra. onCreate resolves the url before initWebView
 * builds a BusinessWeb helper around the WebView, so setUrl receives the resolved value. The
 * loading view is shown first and hidden from the custom client's a override. A no-network layout
 * with a retry button is wrapped into an l21 object attached to the root view, and activity
 * results are passed on to the vx1 chrome client that initWebView installs.
 */
package com.dortania.consumer.controller.activity.moreWebView;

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

import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.g3;
import com.chuanglan.shanyan_sdk.gi;
import com.chuanglan.shanyan_sdk.l21;
import com.chuanglan.shanyan_sdk.vc;
import com.chuanglan.shanyan_sdk.vx1;
import com.chuanglan.shanyan_sdk.x52;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.businessWeb.BusinessWeb;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.util.HashMap;

public class MoreWebActivity extends ConsuemerBaseActivity {

    public WebView webView;
    private String url;
    private CommonLoadView loadView;
    /**
     * Created in initWebView and installed as the WebView's chrome client; onActivityResult passes
     * every result to it.
     */
    vx1 fileChooser;
    BusinessWeb webHelper;
    TextView retryButton;
    /**
     * Assigned at the end of onCreate; the retry click handler reads it, so a tap can only reach
     * it after onCreate has assigned it.
     */
    l21 statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_more_web, null);
        setContentView(view);

        g3.b(this);

        // Route-settings take precedence: when that extra is present, url comes only from its
        // nested "params" map and stays null if params is absent, while a missing "url" key there
        // gives an empty string.
        if(getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null){
            HashMap<String,Object> settings = (HashMap<String,Object>) getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
            if(settings != null && settings.get("params") != null){
                HashMap<String,Object> params = (HashMap<String, Object>) settings.get("params");
                url = params.get("url") != null ? (String) params.get("url"):"";
            }
        }else {
            url = getIntent().getStringExtra("url");
        }

        // Both views must be found before initWebView, which shows loadView and hands webView to
        // the helper.
        webView = (WebView) findViewById(R.id.webview);
        loadView = (CommonLoadView) findViewById(R.id.common_load_view);
        initWebView();

        webView.setOnKeyListener((v, keyCode, event) -> {
            //这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时Webview要返回的话，WebView执行回退操作，因为webView.canGoBack()返回的是一个Boolean类型，所以我们把它返回true
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }

            // Returning false for every other key, and for Back when there is no history, leaves
            // the event to the activity's normal handling.
            return false;
        });

        // Inflated without a parent; it becomes visible only through statusView, which receives it
        // below.
        View noNetwork = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        retryButton = (TextView) noNetwork.findViewById(R.id.commit_bt);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When fv1.S returns false a toast asks the user to turn on the network; otherwise
                // the page reloads and statusView.i gets 5.
                if (fv1.S(MoreWebActivity.this)) {
                    webView.reload();
                    statusView.i(5);
                } else {
                    CoreToast.showToast(MoreWebActivity.this, "请打开网络");
                }
            }
        });

        statusView = new l21(MoreWebActivity.this, new vc(MoreWebActivity.this).h(noNetwork));
        statusView.g(view);
        // The same fv1.S check runs once at start, and on failure statusView.i receives 3 rather
        // than the 5 used after a retry.
        if (!fv1.S(this)) {
            statusView.i(3);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset mean a second call does not touch a destroyed WebView, and the
        // key listener also checks webView for null.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing here filters by requestCode, so every result reaching this activity goes to
        // fileChooser.
        fileChooser.e(requestCode, resultCode, data);
    }

    /**
     * Runs in a fixed order: the loading view is shown, the chrome client installed, then
     * BusinessWeb is built with the url resolved in onCreate, so calling it before url is set
     * passes null to setUrl.
     */
    void initWebView() {
        showLoading();

        fileChooser = new vx1(this);
        webView.setWebChromeClient(fileChooser);

        webHelper = new BusinessWeb.Builder(webView, getSupportFragmentManager(), this)
                .setWebHandler(new gi())
                .setWebViewClient(new x52() {

                    // Loads every requested url in this same WebView and returns true; the url
                    // parameter shadows the activity's url field, so the field is not changed.
                    @Override
                    public boolean f(WebView view, String url) {
                        Log.d("WebView", " {WebView  MoreWebActivity} shouldOverrideUrlLoading url " + url);
                        webView.loadUrl(url);
                        return true;
                    }

                    // Hides loadView after the superclass handling; showLoading is called only
                    // from initWebView.
                    @Override
                    public void a(WebView view, String url) {
                        super.a(view, url);
                        hideLoading();
                    }

                    @Override
                    public void b(WebView view, String url, Bitmap favicon) {
                        super.b(view, url, favicon);
                    }

                    @Override
                    public void e(WebView view, SslErrorHandler handler, SslError error) {
                        // 证书校验失败时不继续加载
                        handler.cancel();
                    }
                }, "CarProgressFragment")
                .setUrl(url)
                .setShowProgress(true)
                .build();

    }

    private void showLoading() {
        loadView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadView.setVisibility(View.GONE);
    }

}
