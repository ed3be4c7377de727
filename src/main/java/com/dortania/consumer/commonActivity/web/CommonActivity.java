/*
 * Hosts a WebView page opened by URL, with a title bar, a loading view, a no-network placeholder
 * and an optional Flutter booking panel. onCreate reads its options from the params entry of the
 * NAVIGATION_ROUTE_SETTINGS map or from plain intent extras, normalizes the URL and wires the
 * views and listeners. It then calls setupWebView, which creates the chrome client, builds
 * BusinessWeb with a custom web client and loads the URL, and last attaches the booking fragment.
 * chromeClient exists only after setupWebView has run, and onActivityResult forwards to it.
 */
package com.dortania.consumer.commonActivity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.chuanglan.shanyan_sdk.b52;
import com.chuanglan.shanyan_sdk.dz;
import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.fz;
import com.chuanglan.shanyan_sdk.g3;
import com.chuanglan.shanyan_sdk.gi;
import com.chuanglan.shanyan_sdk.l21;
import com.chuanglan.shanyan_sdk.vc;
import com.chuanglan.shanyan_sdk.vx1;
import com.chuanglan.shanyan_sdk.x52;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.businessWeb.BusinessWeb;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import io.flutter.embedding.android.RenderMode;

import java.util.HashMap;

/**
 * Registers the activity with the router under scheme ttpaicon, host consumer and path /jump_url,
 * with exported set to true; options arrive as intent extras.
 */
@RouterUri(scheme = "ttpaicon", host = "consumer", path = "/jump_url", exported = true)
public class CommonActivity extends ConsuemerBaseActivity {
    vx1 chromeClient;
    public WebView webView;
    l21 placeholderManager;
    TextView commitButton;
    String title;
    private String url;
    private WebTitleBar titleBar;
    private CommonLoadView loadView;

    private boolean hideTitle;
    private boolean faceVerify;
    private boolean flag;
    private int backEqualClose;
    private boolean showBooking;
    BusinessWeb businessWeb;

    /**
     * Returns "" for null. It keeps the URL when fv1.p gives a non-empty string and otherwise adds
     * an http prefix.
     */
    private String normalizeUrl(String url) {
        if (null == url) {
            return "";
        }
        //这里的判断是针对非http://或者https://开头的地址,添加http://
        if (!TextUtils.isEmpty(fv1.p(url))) {
            return url;
        } else {
            if (url.indexOf("//") == 0) {
                return "http:" + url;
            } else {
                return "http://" + url;
            }

        }
    }

    private void hideLoadView() {
        loadView.setVisibility(View.GONE);
    }

    private void showLoadView() {
        loadView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载flutter组件
     */
    private void attachBookingFragment(){
        FrameLayout container = findViewById(R.id.common_flutter_view);
        if (!showBooking) {
            // 如果不需要展示预约框，则隐藏容器
            container.setVisibility(View.GONE);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        container.setVisibility(View.VISIBLE);

        Fragment fragment = null;

        // Reuses a fragment already registered under the dz class-name tag, so a repeated call or
        // a restored activity does not stack a second Flutter view. Only when none exists is a new
        // one built, for the web_booking route, with an empty params map and texture rendering.
        if (getSupportFragmentManager().findFragmentByTag(dz.class.getName()) == null) {
            fragment = (dz) new com.idlefish.flutterboost.containers.a.a_2(dz.class)
                    .c(RenderMode.texture)
                    .e("web_booking")//URL
                    .f(params)
                    .a();
        } else {
            fragment = (dz) getSupportFragmentManager().findFragmentByTag(dz.class.getName());
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (fragment == null) {
            return;
        }

        // Adds the fragment only if it is not already attached, because adding the same fragment
        // twice throws.
        if (!fragment.isAdded()) {
            transaction.add(R.id.common_flutter_view, fragment, dz.class.getName());
        }

        transaction.show(fragment);//显示FlutterFragment
        // Commits even after the activity's state has been saved, at the cost that the change may
        // be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 有虚拟按键高度时，动态增加webview底部边距
     */
    private void applyNavigationBarMargin() {
        // A positive height becomes the WebView's bottom margin. The cast assumes the parent is a
        // RelativeLayout, and editing the params in place takes effect because this runs in
        // onCreate, before the first layout.
        int height = fv1.D(this);
        if (height > 0 && webView != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.bottomMargin = height;
        }
    }

    /**
     * 拦截回退事件,webview支持页面回退
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the ACTION_DOWN of Back while the WebView has history, going back one
        // page. With no history, or after webView was nulled, it returns false, so the key goes on
        // to the activity's own back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                (event.getAction() == KeyEvent.ACTION_DOWN) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chromeClient.e(requestCode, resultCode, data);
    }

    /**
     * Does not call super, so whether the activity closes is left to titleBar.goBack.
     */
    @Override
    public void onBackPressed() {
        titleBar.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(this).inflate(R.layout.activity_common_web, null);
        setContentView(root);

        g3.b(this);

        titleBar = findViewById(R.id.web_title_bar);
        // Each missing key in params falls back to "", false or 0. A value of the wrong type, such
        // as a String under flag, throws ClassCastException.
        if (getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null) {
            HashMap hashMap = (HashMap) getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");
            // Without a params entry the fields keep their defaults: title and url stay null, and
            // url becomes "" in normalizeUrl.
            if (hashMap != null && hashMap.get("params") != null) {
                HashMap param = (HashMap) hashMap.get("params");
                if (param.get("title") != null) {
                    title = (String) param.get("title");
                } else {
                    title = "";
                }
                if (param.get("url") != null) {
                    url = (String) param.get("url");
                } else {
                    url = "";
                }
                if (param.get("flag") != null) {
                    flag = (boolean) param.get("flag");
                } else {
                    flag = false;
                }
                if (param.get("backEqualClose") != null) {
                    backEqualClose = (Integer) param.get("backEqualClose");
                } else {
                    backEqualClose = 0;
                }
                if (param.get("isShowBooking") != null) {
                    showBooking = (Boolean) param.get("isShowBooking");
                } else {
                    showBooking = false;
                }
            }
        }else {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            flag = getIntent().getBooleanExtra("flag", false);
            backEqualClose = getIntent().getIntExtra("backEqualClose", 0);
            showBooking = getIntent().getBooleanExtra("isShowBooking", false);
        }

        // These three flags always come from plain extras, even when the other options came from
        // the route map.
        hideTitle = getIntent().getBooleanExtra("hide_title", false);
        boolean fromAction = getIntent().getBooleanExtra("from_action_notify", false);
        boolean statusBar = getIntent().getBooleanExtra("show_status_bar", false);

        titleBar.setComeNotify(fromAction);
        webView = findViewById(R.id.webview);
        url = normalizeUrl(url);

        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        if (hideTitle) {
            titleBar.setVisibility(View.GONE);
        }

        loadView = findViewById(R.id.common_load_view);
        if (hideTitle && statusBar) {
            root.setPadding(0, fv1.J(this), 0, 0);
        }

        titleBar.setWebView(webView);
        titleBar.initWebView();
        webView.setOnKeyListener((view, code, event) -> handleBackKey(view, code, event));

        View noNetView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        commitButton = noNetView.findViewById(R.id.commit_bt);

        // The retry listener reads placeholderManager only when clicked, by which time it has been
        // assigned below. With no network it shows a toast and does not reload.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fv1.S(CommonActivity.this)) {
                    CoreToast.showToast(CommonActivity.this, "请打开网络");
                    return;
                }
                webView.reload();
                placeholderManager.i(5);
            }
        });
        placeholderManager = new l21(this, new vc(this).h(noNetView));

        placeholderManager.g(root);
        if (!fv1.S(this)) {
            placeholderManager.i(3);
        }

        // The assignment inside the condition stores faceVerify, and the web client checks it on
        // every page it reports.
        if ((faceVerify = getIntent().getBooleanExtra("faceVerify", false))) {
            b52.b().g(webView, this);
        }

        applyNavigationBarMargin();

        setupWebView();

        attachBookingFragment();
    }

    @Override
    protected void onDestroy() {
        //页面关闭,清空页面结果
        fz.f().h("webViewResult", new HashMap<>());
        super.finish();

        // webView is nulled after destroy so that the null check in handleBackKey skips any late
        // key event.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so that Umeng can time this page's visit.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The loading view stays visible until the web client's a override hides it.
     */
    void setupWebView() {

        showLoadView();
        chromeClient = new vx1(this, hideTitle);
        webView.setWebChromeClient(chromeClient);

        businessWeb = new BusinessWeb.Builder(webView, getSupportFragmentManager(), this)
                .setEnabled(true)
                .setWebClient(new x52() {
                    // Hides the loading view. In face-verify mode, once the title contains 签署成功
                    // (signing succeeded), it loads the contract return URL. Clearing the history
                    // first keeps Back from returning to the signing pages, and the URL comparison
                    // stops the return page from loading itself again.
                    @Override
                    public void a(WebView webView, String url) {
                        super.a(webView, url);
                        hideLoadView();
                        if (faceVerify && !TextUtils.isEmpty(webView.getTitle()) &&
                                webView.getTitle().contains("签署成功") && !url.equals("https://m.carsales.example/contract/signReturnUrl")) {
                            CommonActivity.this.webView.clearHistory();
                            CommonActivity.this.webView.loadUrl("https://m.carsales.example/contract/signReturnUrl");
                        }
                    }

                    @Override
                    public void b(WebView view, String url, Bitmap facIcon) {
                        super.b(view, url, facIcon);
                    }

                    @Override
                    public void d(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.d(view, request, error);
                    }

                    // Every SSL error cancels the load instead of proceeding, and super is not
                    // called.
                    @Override
                    public void e(WebView webView, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }
                }, "CarProgressFragment1")
                .setTitleBar(titleBar)
                .setHandler(new gi())
                .build();
        // The page is loaded only after both clients are installed, so their callbacks also see
        // this first page.
        webView.loadUrl(url);
    }

}
