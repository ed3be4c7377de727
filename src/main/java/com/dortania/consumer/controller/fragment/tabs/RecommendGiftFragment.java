/*
 * Shows a web page, passed in as an argument, inside a WebView with a loading overlay.
 * WebViewHelper holds a callback, and that callback routes every navigation itself. Untrusted URLs
 * go to MoreWebActivity; trusted ones load here. logout clears all cookies and reloads the
 * original URL, login marks the helper's web client as logged in, and applyError reports a load
 * failure through the handler.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortania.consumer.R;
import com.dortania.consumer.webview.UrlChecker;
import com.dortania.consumer.webview.WebViewCallback;
import com.dortania.consumer.webview.WebViewHelper;
import com.dortania.consumer.webview.client.WebClientConfig;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.activity.moreWebView.MoreWebActivity;
import com.dortania.consumer.tools.AppUtils;
import com.dortania.consumer.tools.web.inject.WebViewInjector;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.ToastUtil;

import rx.Observable;

public class RecommendGiftFragment extends ConsumerBaseFragment {

    private View rootView;
    private View titleView;
    private String url;

    public WebView webView;

    private CommonLoadView loadView;
    WebViewHelper webViewHelper;


    /**
     * Both values are stored in the arguments, but onCreateView reads only "fragment_url".
     */
    public static RecommendGiftFragment newInstance(String url ,String title){
        Bundle args = new Bundle();
        args.putString("fragment_url" , url);
        args.putString("fragment_title" , title);
        RecommendGiftFragment fragment = new RecommendGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_gift, container, false);

        titleView = rootView.findViewById(R.id.web_title_view);
        // Below API 19 the status-bar spacer is hidden. Otherwise its height is set to the status
        // bar height.
        if (Build.VERSION.SDK_INT < 19) {
            titleView.setVisibility(View.GONE);
        } else {
            int statusBarHeight = AppUtils.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height = statusBarHeight;
        }

        this.webView = (WebView) this.rootView.findViewById(R.id.webview);
        loadView = (CommonLoadView) rootView.findViewById(R.id.common_load_view);
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // here.
        url = getArguments().getString("fragment_url");

        webViewHelper = new WebViewHelper.WebViewHelperBuilder(webView, getFragmentManager())
                .setCallback(new WebViewCallback() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Always returns true, so the WebView never follows a link by itself.
                        // Untrusted URLs open in MoreWebActivity. Trusted ones load here. Below
                        // API 23 the URL is first passed through AppUtils.resolveUrl on an io
                        // thread. The result then loads on the main thread, but only if the
                        // WebView has not been destroyed in the meantime.
                        if (!UrlChecker.isTrustedUrl(url)) { //不符合的url在新页面打开
                            Intent intent = new Intent(getActivity(), MoreWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            if (Build.VERSION.SDK_INT < 23) {
                                Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                                    subscriber.onNext(AppUtils.resolveUrl(url));
                                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((rx.functions.Action1<String>) s -> {
                                        if (webView != null) {
                                            webView.loadUrl(s);
                                        }
                                });
                            } else {
                                webView.loadUrl(url);
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideLoading();
                        // The flag is reset after one use, so history is cleared only once for
                        // each request that sets it.
                        if (clearHistory) {  //需要时清空页面历史
                            webView.clearHistory();
                            clearHistory = false;
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                        // Any SSL error cancels the load.
                        handler.cancel();
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }, "RecommendGiftFragment")
                .addJavascriptInterface(new ShareForAppListener(this), "shareForAppListener")
                .setClientConfig(new WebClientConfig())
                .setUrl(url)
                .setDefaultSettings(true)
                .build();

        // The overlay stays until onPageFinished calls hideLoading.
        showLoading();

        //设置返回键监听
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Back goes back in the WebView history when possible and consumes the event.
            // Otherwise the key passes on to the host.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });

        WebViewInjector.inject(webView, getActivity());

        return this.rootView;
    }

    /**
     * Reloads the URL from the arguments, not the page currently shown.
     */
    private void reloadUrl() {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private void showLoading() {
        loadView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadView.setVisibility(View.GONE);

    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. Message what == 1 hides the overlay and shows the load-error toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    ToastUtil.show(getActivity(), "页面加载异常", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    @Override
    public void applyError() {
        super.applyError();
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    protected void logout() {
        // Cookies go first, so the reload fetches the page without the old session's cookies.
        clearCookies(); //退出登录时，清除所有的cookies
        reloadUrl();
    }

    @Override
    protected void login() {
        // Does nothing if the helper or its web client has not been built yet.
        if (webViewHelper != null && webViewHelper.getWebClient() != null) {
            webViewHelper.getWebClient().setLoggedIn(true);
        }
    }



    /**
     * 清除cookies
     */
    public void clearCookies() {
        // CookieManager is shared by the whole app, so this removes cookies for every WebView, not
        // only this one.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending error messages so no toast is shown after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView before super.onDestroyView, and nulls it so the rx callback and the
        // back listener skip it.
        if(webView != null){
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
