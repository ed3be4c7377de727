/*
 * Fragment hosting a WebView page whose address comes from its arguments. onCreateView builds the
 * view, a chrome client and a WebViewSimplifyHelper with a custom client that hides the loading
 * view on finish, routes non-internal links to CommonActivity and cancels SSL errors. Login and
 * logout events reach the page through the helper's config or by clearing cookies and reloading,
 * and event code 5 reloads when the page address differs. Most web calls check webView for null
 * because onDestroyView releases it.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.controller.web.WebViewSimplifyHelper;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.utils.LogUtil;

import consumer.ttpc.com.consumer.R;

@PageId("1002")
public class RecommendGiftFragment extends ConsumerBaseFragment {

    public WebView webView;
    private String url;
    WebViewSimplifyHelper pageManager;
    FileChooserChromeClient chromeClient;
    private CommonLoadView loadingView;
    private View rootView;

    /**
     * Bound to the looper of the thread that creates the fragment; message 1 hides the loading
     * view and shows a load-error toast, and applyError posts here rather than touching views
     * directly.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    dismiss();
                    ToastUtil.show(getActivity(), "页面加载异常", Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    private String title = "";
    /**
     * Stays true until the first page finishes loading; that finish clears WebView history once,
     * so back navigation cannot return past the first page.
     */
    private boolean clearHistory = true;


    /**
     * Only fragment_url is read back in onCreateView; the title is stored in the arguments but not
     * read in this class.
     */
    public static RecommendGiftFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_url", url);
        bundle.putString("fragment_title", title);
        RecommendGiftFragment fragment = new RecommendGiftFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
    }
    private void dismiss(){
        loadingView.setVisibility(View.GONE);
    }
    @Override
    public void applyError() {
        super.applyError();
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);

    }

    /**
     * Swaps every APPBM in the stored address for TabHomeActivity.sourceTag, e.g. page?src=APPBM
     * becomes page?src= followed by the tag; url is only set in onCreateView, so calling this
     * earlier throws.
     */
    String getUrl() {
        return url.replace("APPBM", TabHomeActivity.sourceTag);
    }

    @Override
    public void handleMessage(CoreEventBusMessage message) {
        super.handleMessage(message);
        String code = message.getMessageCode();
        if (code.equals("5")) {
            // 收到消息码5时，若当前页面地址不同则重新加载
            try {
                if (null != webView && !getUrl().equals(webView.getUrl())) {
                webView.loadUrl(getUrl());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    @Override
    protected void login() {
        // The helper exists only after onCreateView, so a login event before that is ignored.
        if (pageManager != null && pageManager.getConfig() != null) {
            pageManager.getConfig().notifyAppLogin(true);
        }
    }

    /**
     * 清除cookie
     */
    public void clearCookies() {
        try {
            // Both removal callbacks call reloadPage, so one logout can reload the page twice,
            // each time with getUrl.
            CookieManager.getInstance().flush();
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtil.e("clearCookies", value.toString() + "");
                    reloadPage();
                }
            });
            CookieManager.getInstance().removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    LogUtil.e("clearSessionCookies", value.toString() + "");
                    reloadPage();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void reloadPage(){
        if(webView!=null){
        webView.loadUrl(getUrl());
        }
    }

    @Override
    protected void logout() {
        clearCookies();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the chrome client created in onCreateView, so that must have
        // run first.
        chromeClient.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recommend_gift, container, false);
        Tools.setTransparentStatusBar(getActivity());
        ViewUtil.adjustRootView(rootView);

        webView = (WebView) rootView.findViewById(R.id.webview);
        loadingView = (CommonLoadView)rootView.findViewById(R.id.common_load_view);
        // url must be read before the builder below calls getUrl.
        url = getArguments().getString("fragment_url");
        // Runs on every layout pass and only logs.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.e("hehe","werwer");
            }
        });

        chromeClient = new FileChooserChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        pageManager = new WebViewSimplifyHelper.Builder(webView, getFragmentManager(), getActivity())
                .setWebClient(new WebViewClientBase() {
                    @Override
                    public void onPageLoadFinished(WebView view, String url) {
                        super.onPageLoadFinished(view, url);
                        dismiss();
                        if (clearHistory) {
                            webView.clearHistory();
                            clearHistory = false;
                        }
                    }


                    @Override
                    public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageLoadStarted(view, url, favicon);
                    }

                    @Override
                    public boolean interceptUrl(WebView view, String url) {
                        // Both branches return true, so the WebView never navigates by itself:
                        // non-internal links open in CommonActivity with its title hidden,
                        // internal ones load in this WebView.
                        if (!UrlUtil.isInternalUrl(url)) {
                            Intent intent = new Intent(getActivity(), CommonActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("hide_title", true);
                            startActivity(intent);
                            return true;
                        }
                        webView.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();//证书错误时不继续加载页面
                    }

                }, "RecommendGiftFragment")
                .applyConfig(new WebJsBridge())
                .loadUrl(getUrl())
                .applyWebSettings(true)
                .build();
        // The loading view stays up until onPageLoadFinished or the error message hides it.
        showLoading();
        webView.setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
        NoNetworkViewHelper.showRetryDialog(webView, getActivity());

        return rootView;
    }

    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is acted on; it steps back in web history when
        // there is some, otherwise returns false so the host handles back.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();

                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any queued error message so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // destroy releases the WebView, and nulling it makes the null checks in handleMessage,
            // reloadPage and handleBackKey skip it.
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
