/*
 * Hosts a web page in a WebView behind a loading overlay, wired up in onCreateView through a
 * helper builder with a JS bridge, a file-chooser chrome client and a page client. The overlay
 * stays visible until a page finishes loading, and the first finish also clears the WebView
 * history. Login is passed on to the web config, while logout clears cookies and reloads the
 * default URL. Event code "4" wipes cookies, WebView databases, caches and the cache directory.
 * onDestroyView destroys the WebView and sets the field to null, so the methods that use it check
 * for null first.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Toast;

import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.web.WebViewSimplifyHelper;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import consumer.ttpc.com.consumer.R;

@PageCode("1003")
public class CarProgressFragment extends ConsumerBaseFragment {
    private View rootView;
    public boolean firstLoad = true;
    /**
     * Message 1 hides the loading overlay and shows a short toast. Any other message code is
     * passed to the base handler only.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1) {
                CarProgressFragment.this.dismiss();
                ToastUtil.show(CarProgressFragment.this.getActivity(), "页面加载异常", Toast.LENGTH_SHORT);
            }
        }
    };
    private CommonLoadView loadView;
    FileChooserChromeClient mChromeClient;
    WebViewSimplifyHelper mWebController;
    public WebView webView;

    public void refreshContent() {
    }

    /**
     * Does nothing once onDestroyView has cleared webView.
     */
    private void loadDefaultUrl() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.loadUrl("https://m.carservice.example/jindu#/pages/sellcarService/list");
        }
    }

    @Override
    public void handleMessage(CoreEventBusMessage coreEventBusMessage) {
        super.handleMessage(coreEventBusMessage);
        // Once the WebView is gone or the fragment is detached, nothing is cleared. If any step
        // throws, the rest are skipped and the error is only printed.
        if (coreEventBusMessage.getMessageCode().equals("4")) {
            try {
                if (this.webView != null && getActivity() != null) {
                    CookieSyncManager.createInstance(getActivity().getApplicationContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    // Session cookies are removed with no callback, then all cookies are removed,
                    // and flush writes the now empty store to disk.
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookie();
                    cookieManager.flush();
                    getActivity().deleteDatabase("WebView.db");
                    getActivity().deleteDatabase("WebViewCache.db");
                    this.webView.clearCache(true);
                    this.webView.clearFormData();
                    // The result is ignored, so files that could not be deleted are left in place.
                    deleteRecursively(getActivity().getCacheDir());
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public void clearCookies() {
        // The sync manager is created only while the fragment is attached, but removeAllCookie
        // runs in either case.
        if (getActivity() != null) {
            CookieSyncManager.createInstance(getActivity());
        }
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void login() {
        WebViewSimplifyHelper webViewSimplifyHelper = this.mWebController;
        // Nothing happens before onCreateView has built the helper or when it has no config.
        if (webViewSimplifyHelper != null && webViewSimplifyHelper.getConfig() != null) {
            this.mWebController.getConfig().notifyAppLogin(true);
        }
    }

    @Override
    protected void logout() {
        super.logout();
        resetPage();
    }

    public void resetPage() {
        // Cookies are cleared before the reload so the default URL is requested without the old
        // session.
        clearCookies();
        loadDefaultUrl();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // For request code 597 with a cancelled result, the host switches to tab 0, which assumes
        // the host is a TabHomeActivity. Any other result goes to the chrome client created in
        // onCreateView.
        if (i == 597 && i2 == Activity.RESULT_CANCELED) {
            ((TabHomeActivity) getActivity()).selectTab(0);
        } else {
            this.mChromeClient.handleActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.fragment_car_progress_base, viewGroup, false);
        this.rootView = view;
        // The top padding equals the status bar height, so the page starts below the status bar.
        view.setPadding(0, Tools.getStatusBarHeight(getContext()), 0, 0);
        this.webView = (WebView) this.rootView.findViewById(R.id.webview);
        this.loadView = (CommonLoadView) this.rootView.findViewById(R.id.common_load_view);
        this.mChromeClient = new FileChooserChromeClient(this);
        this.webView.setWebChromeClient(this.mChromeClient);
        // The page client hides the overlay on finish, refuses pages with certificate errors, and
        // is registered under this fragment's name.
        this.mWebController = new WebViewSimplifyHelper.Builder(this.webView, getFragmentManager(), getActivity()).applyWebSettings(true).applyConfig(new WebJsBridge()).setWebClient(new WebViewClientBase() {
            @Override
            public void onPageLoadFinished(WebView webView, String str) {
                super.onPageLoadFinished(webView, str);
                CarProgressFragment.this.dismiss();
                // Clearing history on the first finish means the initial page is not a Back
                // target, so handleBackKey returns false there.
                if (CarProgressFragment.this.firstLoad) {
                    CarProgressFragment.this.webView.clearHistory();
                    CarProgressFragment.this.firstLoad = false;
                }
            }

            @Override
            public void onPageLoadStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageLoadStarted(webView, str, bitmap);
            }

            @Override
            public void onSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Pages with an invalid certificate are not loaded
                sslErrorHandler.cancel();
            }
        }, "CarProgressFragment").build();
        // The overlay is shown before loading starts and is hidden by onPageLoadFinished through
        // dismiss.
        this.loadView.setVisibility(View.VISIBLE);
        loadDefaultUrl();
        NoNetworkViewHelper.showRetryDialog(this.webView, getActivity());
        // Back presses are routed to handleBackKey while the WebView has focus.
        this.webView.setOnKeyListener((keyView, i, keyEvent) -> handleBackKey(keyView, i, keyEvent));
        return this.rootView;
    }

    private boolean handleBackKey(View view, int i, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN; handling only Back's down event gives one goBack per press.
        // Returning false with no history lets the host handle back.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base call and then set to null, which makes later
        // loadDefaultUrl, handleMessage and back-key calls no-ops.
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // A false value means the fragment became visible. It then reloads when
        // AppBuildInfo.shouldReload allows and sets a white status bar, but with no activity or
        // WebView the status bar is left as it was. When the fragment is hidden, the status bar is
        // set to transparent.
        if (!z) {
            if (getActivity() != null && this.webView != null) {
                if (AppBuildInfo.shouldReload(getActivity())) {
                    this.webView.reload();
                }
                StatusBarUtils.setColor(getActivity(), com.dortania.core.R.color.white);
                return;
            }
            return;
        }
        StatusBarUtils.setColor(getActivity(), R.color.transparent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end here pairs with page start in onResume under the same name, so each visible
        // period is timed.
        MobclickAgent.onPageEnd("CarProgressFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CarProgressFragment");
        StatusBarUtils.setColor(getActivity(), com.dortania.core.R.color.white);
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. listFiles
     * gives null for a plain file, so recursion stops there. Only the top-level delete result is
     * returned.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    private void dismiss() {
        this.loadView.setVisibility(View.GONE);
    }
}
