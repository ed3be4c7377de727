/*
 * Shows a web page passed in through intent extras inside a WebView, with a title bar that can be
 * reduced to a spacer the height of the status bar. onCreate picks the layout, binds the views,
 * sets up the title bar and starts loading the URL with a loading view shown. It then builds a
 * WebViewSimplifyHelper whose web client keeps every navigation in the same WebView and hides the
 * loading view when a page finishes. The title bar handles back navigation, and the
 * clearHistoryPending flag lets other code ask for history to be wiped after the next finished
 * load. Analytics sessions follow onResume and onPause.
 */
package com.dortania.consumer.controller.activity.share;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.controller.web.WebViewSimplifyHelper;
import com.dortania.consumer.tools.DisplayUtil;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import java.lang.ref.WeakReference;

import com.chuanglan.shanyan_sdk.ToastUtil;
import com.chuanglan.shanyan_sdk.WebJsBridge;
import com.chuanglan.shanyan_sdk.WebViewClientBase;

/**
 * 网页分享用的Activity
 */
@Deprecated
public class ShareActivity extends ConsuemerBaseActivity {

    /**
     * Target URL read from the web_url extra; it is replaced in onCreate and becomes null if that
     * extra is absent.
     */
    private String webUrl="";
    /**
     * Holds the activity only through a WeakReference; onDestroy clears its queue.
     */
    private MessageHandler uiHandler = new MessageHandler(this);
    /**
     * Assigned in setupWebHelper at the end of onCreate; login() dereferences it, so it relies on
     * onCreate having run.
     */
    private WebViewSimplifyHelper webHelper;
    /**
     * Only looked up when the no-title layout is used; in the other layout it stays null and the
     * code never reads it.
     */
    View titleView;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.web_title_bar)
    WebTitleBar webTitleBar;
    @BindView(R.id.common_load_view)
    CommonLoadView mCommonLoadView;

    @Override
    public void handleMessage(CoreEventBusMessage msg) {
        super.handleMessage(msg);
    }

    @Override
    protected void login() {
        // Reports the login to the helper's config.
        webHelper.getConfig().notifyAppLogin(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false, so the layout with the visible title bar is used unless the caller
        // asks otherwise.
        boolean hide_web_title_bar = getIntent().getBooleanExtra("hide_web_title_bar", false);
        if(hide_web_title_bar) {
            setContentView(R.layout.activity_share_notitle);
            titleView = findViewById(R.id.web_title_view);
        }
        else
            setContentView(R.layout.activity_share);
        // Binding must follow setContentView because the bound views are looked up in whichever
        // layout was just set.
        ButterKnife.bind(this);
        webTitleBar.setWebView(webView);

        webUrl = getIntent().getStringExtra("web_url");
        String webTitle = getIntent().getStringExtra("web_title");
        // A missing or empty web_title extra falls back to the default title.
        if(TextUtils.isEmpty(webTitle)){
            webTitle = "消息中心";
        }
        webTitleBar.setTitle(webTitle);
        boolean fromNotify = getIntent().getBooleanExtra("from_action_notify", false);
        webTitleBar.setComeNotify(fromNotify);

        // With the title hidden, the bar loses its text and icons and the spacer is sized to the
        // status bar; for example a 72 px status bar gives a full-width spacer 72 px tall.
        if(hide_web_title_bar){
            webTitleBar.setTitle("");
            webTitleBar.hideLeftIcon();
            webTitleBar.hideFinishText();
            titleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getStatusBarHeight(this)
            );
            titleView.setLayoutParams(rl);
        }

        // Returning true after confirm() marks the alert as handled, so no dialog appears and the
        // page's script continues as if OK had been pressed.
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                result.confirm();
                return true;
            }
        });

        // The loading view is shown before the load starts and is hidden again only in
        // onPageLoadFinished.
        showLoading();
        // Any exception from loadUrl is printed and swallowed so onCreate still reaches
        // setupWebHelper.
        try {
            webView.loadUrl(webUrl);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The helper and its web client are installed after loadUrl has already been called.
        setupWebHelper();
    }

    private void showLoading(){
        mCommonLoadView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mCommonLoadView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the title bar, which received the WebView through setWebView, instead
        // of the default finish.
        webTitleBar.goBackOrFinish();
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the activity alive;
     * message 1 hides the loading view and shows a load-error toast.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<Context> contextRef;

        public MessageHandler(Context ctx) {
            contextRef = new WeakReference<Context>(ctx);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ShareActivity context = (ShareActivity) contextRef
                    .get();

            if (msg.what == 1) {
                context.mCommonLoadView.setVisibility(View.GONE);
                ToastUtil.show(context, "页面加载异常", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so none reaches the handler
        // after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);
        if(webView != null)
            webView.destroy();
    }

    private void setupWebHelper() {
        webHelper = new WebViewSimplifyHelper.Builder(webView, getSupportFragmentManager(), this)
                .applyWebSettings(true)
                .setTitleBar(webTitleBar)
                .applyConfig(new WebJsBridge())
                .setWebClient(new WebViewClientBase() {
                    @Override
                    public boolean interceptUrl(WebView view, String url) {
                        // Every URL the page navigates to is loaded in this same WebView, and
                        // returning true marks the navigation as handled here.
                        webView.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageLoadFinished(WebView view, String url) {
                        super.onPageLoadFinished(view, url);
                        // History is cleared only after a load completes, so the finished page
                        // becomes the first entry; resetting the flag makes each request apply
                        // once.
                        if (clearHistoryPending) {
                            webView.clearHistory();
                            clearHistoryPending = false;
                        }
                        // The finish text tracks whether a back press would go back a page or
                        // close the screen.
                        if (webView.canGoBack()) {
                            webTitleBar.showFinishText();
                        } else {
                            webTitleBar.hideFinishText();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // Do not load pages whose certificate failed validation
                        handler.cancel();
                    }
                }, "ShareActivity")

                .build();
    }

    /**
     * Public so other code can set it; it is read and reset only in onPageLoadFinished.
     */
    public boolean clearHistoryPending;

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is started and ended together with the activity's foreground time.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
