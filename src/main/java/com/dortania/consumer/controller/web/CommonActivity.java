/*
 * Shows a web page in a WebView, opened either by the router URI or by a plain intent. onCreate
 * reads the title, url and flags from the "params" entry of a NAVIGATION_ROUTE_SETTINGS map or
 * from intent extras, and normalizes the URL. It then wires the title bar, a no-network retry view
 * and the page state manager. initWebView builds the WebView through WebViewSimplifyHelper and
 * loads the URL, and attachFlutterFragment can add a Flutter booking panel. The loading overlay
 * appears before the load and is hidden when mWebViewClient reports that the page has finished.
 */
package com.dortania.consumer.controller.web;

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

import androidx.fragment.app.FragmentTransaction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.c30;
import com.chuanglan.shanyan_sdk.FileChooserChromeClient;
import com.chuanglan.shanyan_sdk.e30;
import com.chuanglan.shanyan_sdk.PageStateManager;
import com.chuanglan.shanyan_sdk.PageStateBuilder;
import com.chuanglan.shanyan_sdk.WebViewClientBase;
import com.chuanglan.shanyan_sdk.pd2;
import com.chuanglan.shanyan_sdk.WebJsBridge;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.widget.CommonLoadView;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.utils.CoreToast;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.consumer.R;

import io.flutter.embedding.android.RenderMode;

import java.util.HashMap;

@RouterUri(scheme = "ttpaicon", exported = true,
        host = "consumer", path = "/jump_url")
public class CommonActivity extends ConsuemerBaseActivity {

    /**
     * Set to null in onDestroy once destroyed, so code that may run afterwards must null-check it,
     * as handleBackKey and applyBottomMargin do.
     */
    public WebView webView;
    /**
     * Passed through normalizeUrl before it is loaded, so a missing value reaches loadUrl as an
     * empty string, never as null.
     */
    private String url;
    String title;
    private CommonLoadView loadView;
    private boolean hideTitle;
    /**
     * Assigned later in onCreate than the retry listener is created; the listener reads it only on
     * a click, and by then it is set.
     */
    PageStateManager statusController;
    TextView commitButton;
    /**
     * Created in initWebView; onActivityResult forwards every result to it, so that forwarding
     * relies on onCreate having run initWebView.
     */
    FileChooserChromeClient  chromeClient;

    private int backEqualClose = 0;
    private boolean showBooking;
    private boolean faceVerify;

    private boolean flag;

    WebViewSimplifyHelper webHelper;
    private WebTitleBar titleBar;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chromeClient.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The title bar was handed the WebView in onCreate, so it, rather than the default finish,
        // decides what the back action does.
        titleBar.goBackOrFinish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_common_web, null);
        setContentView(view);


        Tools.fitContentAboveKeyboard(this);
        titleBar = findViewById(R.id.web_title_bar);

        // A router launch puts a serializable map here whose "params" entry carries the same keys
        // that a plain launch sends as extras. If the map has no "params", title and url stay
        // null.
        if(getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS") != null){
            HashMap<String,Object> routeSettings
                    = (HashMap<String, Object>)getIntent().getSerializableExtra("NAVIGATION_ROUTE_SETTINGS");

            if(routeSettings!=null && routeSettings.get("params")!=null) {
                HashMap<String,Object> stringObjectHashMap = (HashMap<String,Object>) routeSettings.get("params");

                // A missing key falls back to an empty string, false or 0. A value of another
                // type, such as a Long under backEqualClose, fails the cast with
                // ClassCastException.
                title = stringObjectHashMap.get("title") != null ?(String) stringObjectHashMap.get("title") : "";
                url = stringObjectHashMap.get("url")!= null ? (String) stringObjectHashMap.get("url"): "";

                flag = stringObjectHashMap.get("flag") != null && (boolean) stringObjectHashMap.get("flag");
                backEqualClose = stringObjectHashMap.get("backEqualClose") != null ?
                        (int)stringObjectHashMap.get("backEqualClose") : 0;

                showBooking = stringObjectHashMap.get("isShowBooking") != null && (boolean) stringObjectHashMap.get("isShowBooking");
            }

        }else {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            flag = getIntent().getBooleanExtra("flag", false);
            backEqualClose = getIntent().getIntExtra("backEqualClose", 0);

            showBooking = getIntent().getBooleanExtra("isShowBooking",false);
        }


        // These three extras are always read from the intent, even on the route-map path.
        hideTitle = getIntent().getBooleanExtra("hide_title", false);
        boolean fromActionNotify = getIntent().getBooleanExtra("from_action_notify", false);
        boolean showStatusBar = getIntent().getBooleanExtra("show_status_bar", false);
        titleBar.setComeNotify(fromActionNotify);
        url = normalizeUrl(url);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        if (hideTitle) {
            titleBar.setVisibility(View.GONE);
        }
        // The root is padded by the status-bar height only when there is no title bar, so the page
        // does not start under the status bar.
        if (hideTitle && showStatusBar) {
            view.setPadding(0, Tools.getStatusBarHeight(this), 0, 0);
        }

        webView = findViewById(R.id.webview);
        loadView = findViewById(R.id.common_load_view);
        titleBar.setWebView(webView);
        titleBar.showFinishText();
        // A back key-down on the WebView steps back through its history first; when there is no
        // history, handleBackKey returns false and leaves the key to the rest of the chain.
        webView.setOnKeyListener(this::handleBackKey);
        View noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        commitButton = noNetworkView.findViewById(R.id.commit_bt);
        View.OnClickListener retryListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network the retry only shows a toast asking to turn the network on, and
                // the error view stays.
                if (!Tools.isNetworkAvailable(CommonActivity.this)){
                    CoreToast.showToast(CommonActivity.this,"请打开网络");
                    return;
                }
                webView.reload();
                // The state returns to content as soon as the reload is requested, without waiting
                // for its result.
                statusController.setState(PageStateManager.STATE_CONTENT);
            }
        };
        // the listener is bound through the aspect, which ends in bindClickListener
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, commitButton, retryListener);
        // The order of the state array (activity, button, listener, join point) must match the
        // casts in SetClickListenerClosure.run.
        try {
            AspectManager.aspectOf().aroundSetOnClickListener(new SetClickListenerClosure(new Object[]{this, commitButton, retryListener, joinPoint})
                    .linkClosureAndJoinPoint(4112), retryListener);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        (statusController = new PageStateManager(this, new PageStateBuilder(this).errorView(noNetworkView))).attach(view);
        // Without network the page starts in the no-network state, yet initWebView below still
        // issues the load.
        if (!Tools.isNetworkAvailable(this)) {
            statusController.setState(PageStateManager.STATE_NO_NETWORK);
        }

        faceVerify = getIntent().getBooleanExtra("faceVerify",false);
        // The same faceVerify flag later turns on the signing redirect in onPageLoadFinished.
        if (faceVerify)
            pd2.b().g(webView, this);
        // Runs before initWebView, so the margin is in place before the first load.
        applyBottomMargin();
        initWebView();
        attachFlutterFragment();
    }

    private String normalizeUrl(String url) {
        if (url == null)
            return "";
        String currentProtocol = Tools.getProtocol(url);
        if (!TextUtils.isEmpty(currentProtocol))
            return url;
        if (url.indexOf("//") == 0)
            return "http:" + url;
        return "http://" + url;
    }

    @Override
    protected void onDestroy() {
        e30.f().h("webViewResult",new HashMap<>());
        super.finish();
        // The WebView is destroyed and the field cleared before super.onDestroy, so later
        // callbacks see null instead of a destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
     * setTitleBar must come before applyConfig, because applyConfig passes the builder's current
     * title bar to WebJsBridge.init. The chrome client is told whether the title bar is visible.
     */
    void initWebView() {
        showLoadView();
        chromeClient = new FileChooserChromeClient(this,!hideTitle);
        webView.setWebChromeClient(chromeClient);


        webHelper = new WebViewSimplifyHelper.Builder(webView,getSupportFragmentManager(),CommonActivity.this)
                .applyWebSettings(true)
                .setWebClient(new mWebViewClient(),"CarProgressFragment1")
                .setTitleBar(titleBar)
                .applyConfig(new WebJsBridge())
                .build();
        // Loads only after the client and JavaScript interface are installed, so the first page
        // already has both.
        webView.loadUrl(url);

    }

    /**
     * Hides the loading overlay when any page finishes and handles the face-verify signing
     * redirect; the load-error and load-start callbacks only defer to WebViewClientBase.
     */
    class mWebViewClient extends WebViewClientBase {

        @Override
        public void onPageLoadFinished(WebView view, String url) {
            super.onPageLoadFinished(view, url);
            hideLoadView();
            if (faceVerify && !TextUtils.isEmpty(view.getTitle())) {
                // If the finished page's title contains the signing-success text and the page is
                // not already the sign-return URL, history is cleared and that URL is loaded. The
                // URL check stops the redirect from repeating once the sign-return page itself
                // finishes.
                if (view.getTitle().contains("签署成功") && !url.equals("https://m.webapp.example/contract/signReturnUrl")) {
                    webView.clearHistory();
                    webView.loadUrl("https://m.webapp.example/contract/signReturnUrl");
                }
            }
        }

        @Override
        public void onLoadError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onLoadError(view, request, error);
        }

        @Override
        public void onPageLoadStarted(WebView view, String url, Bitmap favicon) {
            super.onPageLoadStarted(view, url, favicon);
        }

        @Override
        public void onSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the request, so a page with a certificate error does not
            // load.
            handler.cancel();
        }
    }

    /**
     * Does the real setOnClickListener once the around advice proceeds through
     * SetClickListenerClosure.
     */
    static final void bindClickListener(CommonActivity someActivity, TextView view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Describes the setOnClickListener call made in onCreate; it is built once in the static block
     * below and passed to Factory.makeJP.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        Factory factory = new Factory("CommonActivity.java", CommonActivity.class);
        clickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.widget.TextView", "android.view.View$OnClickListener", "l", "", "void"), 138);
    }


    private void showLoadView() {
        loadView.setVisibility(View.VISIBLE);
    }

    private void hideLoadView() {
        loadView.setVisibility(View.GONE);
    }

    /**
     * Without showBooking the container is hidden and nothing else runs. Otherwise the c30
     * fragment found under its class-name tag is reused, or a new one is built for the
     * "web_booking" page in texture mode with an empty map. It is added under that tag if not
     * already added, then shown. The tag lookup keeps a recreated activity from adding a second
     * copy.
     */
    private void attachFlutterFragment(){
        FrameLayout flutterContainer = findViewById(R.id.common_flutter_view);

        if (!showBooking){
            flutterContainer.setVisibility(View.GONE);
            return;
        }

        HashMap<String,Object> stringObjectHashMap = new HashMap<>();

        String flutterPage = "web_booking";
        flutterContainer.setVisibility(View.VISIBLE);
        c30 flutterFragment = null;

        if (getSupportFragmentManager().findFragmentByTag(c30.class.getName()) == null){
            flutterFragment = (c30)new com.idlefish.flutterboost.containers.a.a_2(c30.class)
                    .c(RenderMode.texture)
                    .e(flutterPage)
                    .f(stringObjectHashMap)
                    .a();
        }else {
            flutterFragment = (c30) getSupportFragmentManager().findFragmentByTag(c30.class.getName());
        }


        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        // If no fragment was found or built, the started transaction is dropped without a commit.
        if (flutterFragment == null){
            return;
        }

        if(!flutterFragment.isAdded()){
            fragmentTransaction.add(R.id.common_flutter_view,
                    flutterFragment, c30.class.getName());
        }
        fragmentTransaction.show(flutterFragment);
        // Commits even if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Sets the bottom margin only for a positive navigation-bar height, so a height of zero leaves
     * the layout margin unchanged. The cast requires the WebView to sit in a RelativeLayout.
     */
    private void applyBottomMargin() {
        int navBarHeight = Tools.getNavigationBarHeight(this);
        if (navBarHeight > 0 && webView != null) {
            ((RelativeLayout.LayoutParams) webView.getLayoutParams()).bottomMargin = navBarHeight;
        }
    }

    /**
     * Consumes only a back key-down while the WebView has history, going back one page; key-ups
     * and all other keys return false and pass on.
     */
    private boolean handleBackKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    // passes the aspect's Throwable on unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked Throwables escape
        // without a throws clause, and the RuntimeException return type allows writing throw
        // rethrow(...).
        throw (T) thrown;
    }

}
