/*
 * Shows the buy-new-car web page for the current city in a WebView. onCreateView builds the view,
 * starts an asynchronous lookup of the page URL, and configures the WebView's JavaScript
 * interface, clients, back-key handling and loading overlay. loadBuyNewCarUrl falls back to a
 * fixed page when the lookup fails. A CoreEventBusMessage with code "3" can later replace the
 * page. Every load goes through loadUrl, which appends the same source/from query and skips work
 * once the WebView has been destroyed.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortania.consumer.R;
import com.chuanglan.shanyan_sdk.NoNetworkViewHelper;
import com.chuanglan.shanyan_sdk.UrlUtil;
import com.chuanglan.shanyan_sdk.WebJsBridge;
import com.chuanglan.shanyan_sdk.WebViewClientBase;
import com.dortania.consumer.controller.web.WebViewSimplifyHelper;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.manager.CityManager;
import com.dortania.consumer.tools.AppUtils;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.ToastUtil;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.newcore.network.CommonDataLoader;
import com.dortania.newcore.network.CoreRequest;
import com.dortania.newcore.network.SimpleListener;

import java.lang.ref.WeakReference;

public class BuyNewCarFragment extends ConsumerBaseFragment {

    private View rootView;
    private View titleView;

    public WebView webView;

    private CommonLoadView loadView;

    //当前加载的url
    private String currentUrl;

    public LoadErrorHandler loadHandler = new LoadErrorHandler(getActivity(), loadView);

    /**
     * Static, and holds the context only through a WeakReference, so pending messages do not keep
     * the context alive. Message what == 1 hides the loading view and shows a toast, but only
     * while that context still exists; other codes are ignored.
     */
    private static class LoadErrorHandler extends Handler{

        public WeakReference<Context> contextRef;
        private CommonLoadView loadView;

        LoadErrorHandler(Context context, CommonLoadView mCommonLoadView){
            contextRef = new WeakReference<>(context);
            loadView = mCommonLoadView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    Context context = contextRef.get();
                    if(context != null){
                        loadView.setVisibility(View.GONE);
                        ToastUtil.show(context, "页面加载异常", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    public static BuyNewCarFragment newInstance(){
        Bundle args = new Bundle();
        BuyNewCarFragment fragment = new BuyNewCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_buy_new_car, container, false);
        titleView = rootView.findViewById(R.id.web_title_view);
        // Above KITKAT (API 19) the title view becomes a spacer as tall as the status bar. On
        // older versions it is hidden instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = AppUtils.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height = statusBarHeight;

        }else {
            titleView.setVisibility(View.GONE);
        }
        this.webView = (WebView) this.rootView.findViewById(R.id.webview);
        loadView = (CommonLoadView) rootView.findViewById(R.id.common_load_view);

        // Started before the WebView is configured. loadUrl checks webView for null, so a late
        // response after onDestroyView loads nothing.
        loadBuyNewCarUrl();

        // Pages reach the ShareForAppListener object under the JavaScript name
        // "shareForAppListener".
        webView.addJavascriptInterface(new ShareForAppListener(this), "shareForAppListener");

        // The loading overlay shown below is hidden as soon as the first page title arrives.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("WebView", " {WebView  BuyNewCarFragment} WebChromeClient onReceivedTitle "+title);
                loadView.setVisibility(View.GONE);
            }
        });

        new WebViewSimplifyHelper.Builder(webView, getFragmentManager(), getActivity())
                .applyWebSettings(true)
                .applyConfig(new WebJsBridge())
                .setWebClient(new WebViewClientBase() {
                    @Override
                    public boolean interceptUrl(WebView view, String url) {
                        // A URL that UrlUtil does not accept as internal is opened in
                        // MoreWebActivity, passed as the "url" extra, and the method returns true.
                        // Internal URLs return false.
                        boolean flag = false;
                        if (!UrlUtil.isInternalUrl(url)) { //不符合的url在新页面打开
                            Intent intent = new Intent(getActivity(), MoreWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                            flag = true;
                        }
                        return flag;
                    }

                    @Override
                    public void onPageLoadFinished(WebView view, String url) {
                        super.onPageLoadFinished(view, url);
                    }


                    @Override
                    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {

                        // Any SSL error cancels the request, so a page with a certificate problem
                        // is never shown.
                        handler.cancel();
                    }

                    @Override
                    public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onLoadError(view, request, error);
                    }
                }, "BuyNewCarFragment").build();

        loadView.setVisibility(View.VISIBLE);

        // Back goes back in the WebView history when possible and consumes the event. Otherwise it
        // returns false and the key passes on to the host.
        webView.setOnKeyListener((v, keyCode, event) -> { //设置返回键监听
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });

        NoNetworkViewHelper.showRetryDialog(webView, getActivity());

        return this.rootView;
    }

    private void loadBuyNewCarUrl(){
        String city = CityManager.getCity();
        CommonDataLoader.getInstance().startCacheLoader(1031,"getBuyNewCarUrl",
                CoreRequest.createCoreRequst(BaseServiceParams.getSupportBuyCar(city), new SimpleListener() {
                    @Override
                    public void onResponse(Object o) {
                        // The response must be a String, or this cast throws ClassCastException.
                        String url = (String) o;
                        handleResponse(url);
                    }

                    public void handleResponse(String url) {
                        super.onResponse(url);
                        if(!TextUtils.isEmpty(url)){
                            loadUrl(url + "?source=APPBM&from=CosumeApp");
                        }
                    }

                    @Override
                    public void onErrorResponse(String cmd, Throwable error) {
                        super.onErrorResponse(cmd, error);
                        // On a request error, a fixed page that already carries the query is
                        // loaded.
                        loadUrl("https://m.usedcars.example/shanghai/buy/v240?source=APPBM&from=CosumeApp");
                    }
                }));
    }

    private void loadUrl(String url) {
        // currentUrl is recorded even when nothing is loaded because the WebView is gone or the
        // URL is empty.
        currentUrl = url;
        if(webView != null && !TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }

    @Override
    public void handleMessage(CoreEventBusMessage message) {
        super.handleMessage(message);
        // The message code is compared as the string "3". Its text is a URL that gets the same
        // query suffix.
        if(message.getMessageCode().equals(String.valueOf(3))){
            String url = message.getMessage();
            if(!TextUtils.isEmpty(url)){
                loadUrl(url + "?source=APPBM&from=CosumeApp");
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops any pending load-error messages whenever an activity result returns.
        loadHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field makes loadUrl and the back-key listener skip the destroyed WebView.
        if(webView != null){
            webView.destroy();
            webView = null;
        }
    }
}
