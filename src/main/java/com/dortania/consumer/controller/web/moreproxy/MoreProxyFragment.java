/*
 * Shows a URL in a ProgressWebViewLayout under a WebTitleBar, with a loading view and an offline
 * panel that has a reload button. onCreate reads title, url, showLeftBack and isSupportJs from the
 * arguments. onCreateView builds the views once, loads the page or shows the offline panel, and
 * wires the reload button and the web load-complete callback. The reload listener is bound through
 * AspectManager with a MoreProxyFragmentClickClosure, whose run calls bindClickListener. Page
 * start and end go to Umeng, and handleBack lets the host activity forward the back key.
 */
package com.dortania.consumer.controller.web.moreproxy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.consumer.base.ConsumerBaseFragment;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.core.cores.utils.CoreDeviceUtil;
import com.dortania.consumer.widget.ProgressWebViewLayout;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

public class MoreProxyFragment extends ConsumerBaseFragment {
    private static JoinPoint.StaticPart setOnClickListenerJoinPoint;
    private boolean showLeftBack;
    private boolean supportJs;
    private String title;
    private String url;
    private View rootView;
    private CommonLoadView loadView;
    public ProgressWebViewLayout webLayout;
    private WebTitleBar titleBar;

    private AutoLinearLayout netConfirmLayout;
    private TextView reloadButton;

    static {
        initJoinPoints();
    }

    // Prepares the static join point used to route the reload button's click listener through the aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("MoreProxyFragment.java", MoreProxyFragment.class);
        setOnClickListenerJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "",
                        "void"), 85);
    }

    /**
     * Does the real setOnClickListener call. MoreProxyFragmentClickClosure.run calls it with the
     * four values from the state array built in onCreateView.
     */
    static final void bindClickListener(MoreProxyFragment fragment, TextView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        // Both booleans default to true when their keys are absent from the arguments.
        showLeftBack = getArguments().getBoolean("showLeftBack", true);
        url = getArguments().getString("url");
        supportJs = getArguments().getBoolean("isSupportJs", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            super.onCreateView(inflater, container, savedInstanceState);
            // The inflated tree is kept in rootView. A second onCreateView returns the same views
            // and does not reload or rewire them.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_more, container, false);
                loadView = (CommonLoadView) rootView.findViewById(R.id.common_load_view);
                webLayout = (ProgressWebViewLayout) rootView.findViewById(R.id.contact_us_webview);
                titleBar = (WebTitleBar) rootView.findViewById(R.id.web_title_bar);
                titleBar.setTitle(title);
                titleBar.setWebView(webLayout.webView);
                if (!showLeftBack) {
                    titleBar.hideLeftIcon();
                }
                netConfirmLayout = (AutoLinearLayout) rootView.findViewById(R.id.net_access_confirm);
                reloadButton = (TextView) rootView.findViewById(R.id.net_reload);
                // The first load happens here, so the page starts loading before the view is
                // attached. When offline, only the network-confirm panel shows.
                reloadContent();
                TextView button = reloadButton;
                View.OnClickListener listener = v -> onReloadClick(v);
                // The listener is not set directly. A join point and a closure are handed to
                // AspectManager.aroundSetOnClickListener. The binding happens when the closure
                // runs.
                JoinPoint joinPoint = Factory.makeJP(setOnClickListenerJoinPoint, this, button, listener);
                AspectManager aspect = AspectManager.aspectOf();
                // The order must match what MoreProxyFragmentClickClosure.run casts: fragment,
                // button, listener, join point.
                Object[] closureState = {this, button, listener, joinPoint};
                aspect.aroundSetOnClickListener(new MoreProxyFragmentClickClosure(closureState).linkClosureAndJoinPoint(4112), listener);
                webLayout.setmLoadCompleteListener(() -> onWebLoadComplete());
                // Both null and "" hide the bar. A routed launch with no title therefore shows no
                // title bar.
                if (TextUtils.isEmpty(title)) {
                    titleBar.setVisibility(View.GONE);
                }
            }
            return rootView;
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable unwrapped. The throw keyword only
            // satisfies the compiler, since the call never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadContent() {
        // Connectivity is checked against the application context on each load, so a reload
        // retries after the network returns.
        if (CoreDeviceUtil.isNetworkAvailable(CommonApplicationLike.context)) {
            loadView.setVisibility(View.VISIBLE);
            netConfirmLayout.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
            // supportJs is passed with the url, so the arguments decide whether the page gets
            // JavaScript support.
            webLayout.setUrlAndIntercept(url, supportJs);
            webLayout.setupWebView();
        } else {
            webLayout.setVisibility(View.GONE);
            netConfirmLayout.setVisibility(View.VISIBLE);
        }
    }

    private void reloadContent() {
        if (CoreDeviceUtil.isNetworkAvailable(CommonApplicationLike.context)) {
            loadView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.VISIBLE);
            webLayout.setUrlAndIntercept(url, supportJs);
            webLayout.setupWebView();
            netConfirmLayout.setVisibility(View.GONE);
        } else {
            webLayout.setVisibility(View.GONE);
            netConfirmLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onReloadClick(View v) {
        loadContent();
    }

    private void onWebLoadComplete() {
        // When loading finishes, the spinner hides. The title bar shows its finish text only while
        // webLayout.canGoBack2() is true, so the text tracks the web history on each completed
        // load.
        loadView.setVisibility(View.GONE);
        webLayout.setVisibility(View.VISIBLE);
        if (webLayout.canGoBack2()) {
            titleBar.showFinishText();
        } else {
            titleBar.hideFinishText();
        }
    }

    public void handleBack() {
        // titleBar is set only in onCreateView, so a back press before then is ignored.
        if (titleBar != null) {
            titleBar.goBackOrFinish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart below under the same page name, so Umeng can measure time on this
        // page.
        MobclickAgent.onPageEnd("MoreProxyFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MoreProxyFragment");
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable, checked or not,
     * escapes without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
