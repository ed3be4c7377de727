/*
 * Hosts a full-screen WebView that shows the progress page, built through WebViewHelper with an
 * extension and a client callback. Links that fail the internal-URL check open in MoreWebActivity;
 * internal links load in place. After the first page finishes, history is cleared, so Back cannot
 * step before it. The page reloads each time the fragment is shown again, reload clears all
 * cookies and loads the progress URL anew, and onDestroyView destroys the WebView and nulls the
 * field that every other method checks.
 */
package com.dortania.consumer.controller.fragment.progress;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortania.consumer.R;
import com.dortania.consumer.webview.chrome.FragmentChromeClient;
import com.dortania.consumer.webview.extension.WebViewExtension;
import com.dortania.consumer.webview.WebViewClientCallback;
import com.dortania.consumer.webview.WebViewHelper;
import com.dortania.consumer.webview.WebUrlUtil;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.activity.home.TabHomeActivity;
import com.dortania.consumer.controller.activity.moreWebView.MoreWebActivity;
import com.dortania.consumer.tools.AppUtils;
import com.dortania.consumer.tools.NetworkUtil;
import com.dortania.consumer.tools.web.cookie.CookieHelper;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class CarProgressFragment extends ConsumerBaseFragment {
    public WebView webView;
    private View rootView;
    FragmentChromeClient chromeClient;
    WebViewHelper webViewHelper;
    private View titleView;
    private CommonLoadView loadView;
    /**
     * Set to false after the first onPageFinished, so history is cleared only once.
     */
    public boolean firstLoad = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_car_progress_base, container, false);
        titleView = rootView.findViewById(R.id.web_title_view);
        // Below API 19 the status-bar spacer is hidden. Otherwise its height is set to the status
        // bar's height.
        if (Build.VERSION.SDK_INT < 19) {
            titleView.setVisibility(View.GONE);
        } else {
            int statusBarHeight = AppUtils.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            params.height = statusBarHeight;
        }
        webView = rootView.findViewById(R.id.webview);

        loadView = rootView.findViewById(R.id.common_load_view);

        // The same chrome client later receives activity results through onActivityResult.
        chromeClient = new FragmentChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webViewHelper = new WebViewHelper.WebViewHelperBuilder(webView, getFragmentManager())
                .setEnabled(true)
                .addExtension(new WebViewExtension())
                .setWebViewClient(new WebViewClientCallback() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        // Every URL is consumed here because the method returns true. Non-internal
                        // URLs start MoreWebActivity with the url as an extra, and internal ones
                        // load in this fragment's own WebView field.
                        if (!WebUrlUtil.isInternalUrl(url)) {
                            Intent intent = new Intent(getActivity(), MoreWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } else {
                            CarProgressFragment.this.webView.loadUrl(url);
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                        hideLoading();
                        // Clearing history after the first page finishes makes canGoBack false for
                        // that page, so the key listener lets Back pass on from there.
                        if (firstLoad){
                            CarProgressFragment.this.webView.clearHistory();
                            firstLoad = false;
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // On any certificate error the load is cancelled and the page does not
                        // proceed.
                        handler.cancel();
                    }
                }, "CarProgressFragment")
                .build();
        loadView.setVisibility(View.VISIBLE);
        loadProgressUrl();
        CookieHelper.injectCookies(webView, getActivity());
        // A Back key-down steps back in web history when there is history. Otherwise
        // the event is not consumed and passes on.
        webView.setOnKeyListener((v, keyCode, event) -> {
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    result = true;
                }
            }
            return result;
        });
        return rootView;
    }

    /**
     * Message what 1 hides the loading view and shows a short toast; any other code is ignored.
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
                default:
                    break;
            }
        }
    };

    @Override
    protected void logout() {
    }

    private void loadProgressUrl() {
        // webView is nulled in onDestroyView, so a load after that does nothing.
        if (webView != null) {
            webView.loadUrl("https://m.consumer.example/my-jindu?goback=/&from=CosumeApp");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and the network is available, the current page
        // reloads. When hidden, or offline, nothing happens.
        if (!hidden) {
            if (getActivity() != null) {
                if (webView != null && NetworkUtil.isNetworkAvailable(getActivity())) {
                    webView.reload();
                }
            }
        }
    }

    @Override
    protected void login() {
        // This only flags the helper's config; it starts no load itself.
        if (webViewHelper != null && webViewHelper.getConfig() != null) {
            webViewHelper.getConfig().setRefreshable(true);
        }
    }

    public void clearCookies() {
        // removeAllCookie clears every cookie in the app's shared WebView cookie store, not just
        // this page's cookies.
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }


    private void hideLoading() {
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result for request 597 switches the host to tab 0. The cast requires the
        // host activity to be TabHomeActivity. Every other result goes to the chrome client.
        if (requestCode == 597 && resultCode == Activity.RESULT_CANCELED) {
            ((TabHomeActivity) getActivity()).switchTab(0);
        } else {
            chromeClient.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRetry() {

    }

    /**
     * The cookies are cleared before the progress URL is reloaded. The cookies injected in
     * onCreateView are not restored here.
     */
    public void reload() {
        clearCookies();
        loadProgressUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarProgressFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CarProgressFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super and the field is set to null. The null checks in
        // loadProgressUrl, onHiddenChanged and the key listener then skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
