/*
 * Shows a web page inside a ProgressWebViewLayout under a WebTitleBar. The url, title, back-button
 * visibility and JavaScript flag come from the fragment arguments. The view tree is built once and
 * kept in rootView. A page loads only when the network is available; otherwise an error layout
 * with a reload button takes the web view's place. When loading completes, the loading view is
 * hidden and the close button follows whether the web history can go back.
 */
package com.dortania.consumer.controller.fragment.moreproxy;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortania.consumer.R;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.ProgressWebViewLayout;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.utils.CoreDeviceUtil;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description 代理页面
 */
public class MoreProxyFragment extends ConsumerBaseFragment {

    private String url;
    private String title;
    public ProgressWebViewLayout webView;
    private View rootView;
    private WebTitleBar titleBar;
    private boolean showLeftBack;

    private AutoLinearLayout netErrorLayout;
    private TextView reloadButton;
    private boolean supportJs;
    private CommonLoadView loadView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, or getArguments returns null and this line throws. Without
        // these keys, title and url are null, while the back button and JavaScript support default
        // to true.
        title = getArguments().getString("title");
        showLeftBack = getArguments().getBoolean("showLeftBack", true);
        url = getArguments().getString("url");
        //添加对是否支持JS的处理
        supportJs = getArguments().getBoolean("isSupportJs", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoreProxyFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MoreProxyFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // rootView survives view recreation. Later onCreateView calls return the same views and
        // the same loaded page, without inflating or loading again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more, container, false);
            loadView = (CommonLoadView) rootView.findViewById(R.id.common_load_view);
            webView = (ProgressWebViewLayout) rootView.findViewById(R.id.contact_us_webview);

            titleBar = (WebTitleBar) rootView.findViewById(R.id.web_title_bar);
            titleBar.setTitle(title);
            // The title bar receives the inner WebView so its back and close controls act on that
            // view.
            titleBar.setWebView(webView.webView);
            if (!showLeftBack) {
                titleBar.hideBackButton();
            }

            netErrorLayout = (AutoLinearLayout) rootView.findViewById(R.id.net_access_confirm);
            reloadButton = (TextView) rootView.findViewById(R.id.net_reload);
            loadPage();
            reloadButton.setOnClickListener(view -> retryLoad());

            // The close button is shown only when the web view has history to go back to.
            webView.setmLoadCompleteListener(() -> {
                loadView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (webView.canGoBack()) {
                    titleBar.showCloseButton();
                } else {
                    titleBar.hideCloseButton();
                }

            });
        }

        return rootView;
    }

    /**
     * The first load. With no network, the web view is hidden and the error layout is shown, while
     * the loading view keeps its current visibility.
     */
    private void loadPage() {
        if (!CoreDeviceUtil.isNetworkAvailable(getActivity())) {
            webView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            //添加对是否支持JS的处理
            webView.setUrl(url, supportJs);
            webView.reload();
            netErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The reload button's handler. It uses the same network check as loadPage and sets the same
     * url and JavaScript flag before reloading.
     */
    private void retryLoad() {
        if (!CoreDeviceUtil.isNetworkAvailable(getActivity())) {
            webView.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setUrl(url, supportJs);
            webView.reload();
        }
    }

    /**
     * This only resets the title bar; it does not reload the page. Before the view exists,
     * titleBar is null and the call does nothing.
     */
    public void reload() {
        if (titleBar != null) {
            titleBar.reset();
        }
    }
}
