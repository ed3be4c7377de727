/*
 * Hosts the app's home screen. Four tab fragments share one container, and selectTab switches
 * between them with hide/show transactions, logs analytics and refreshes the unread badge. A left
 * drawer, opened only by code, shows the login state and a Flutter "personal_center" fragment
 * while it is open. On creation and on each new intent the activity routes push and router extras.
 * Once the base view model is bound it fetches version info, whose app-init JSON is persisted, may
 * log the user out, may show a privacy popup and is forwarded to Flutter. The fragments list must
 * be filled by initFragments before selectTab runs, because tab positions index into it.
 */
package com.dortania.consumer.controller.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.a9;
import com.chuanglan.shanyan_sdk.b31;
import com.chuanglan.shanyan_sdk.b5;
import com.chuanglan.shanyan_sdk.cu0;
import com.chuanglan.shanyan_sdk.dn0;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.chuanglan.shanyan_sdk.ez1;
import com.chuanglan.shanyan_sdk.fu;
import com.chuanglan.shanyan_sdk.fv1;
import com.chuanglan.shanyan_sdk.fz;
import com.chuanglan.shanyan_sdk.kn1;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.mk;
import com.chuanglan.shanyan_sdk.ne;
import org.aspectj.runtime.internal.Conversions;
import com.chuanglan.shanyan_sdk.o5;
import com.chuanglan.shanyan_sdk.t7;
import com.chuanglan.shanyan_sdk.u10;
import com.chuanglan.shanyan_sdk.v10;
import com.chuanglan.shanyan_sdk.w60;
import com.chuanglan.shanyan_sdk.w81;
import com.chuanglan.shanyan_sdk.wb1;
import org.aspectj.lang.JoinPoint;
import com.chuanglan.shanyan_sdk.xx1;
import com.google.gson.Gson;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsuemerBaseActivity;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.bean.AppInitInfo;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.commonActivity.web.CommonActivity;
import com.dortania.consumer.controller.activity.login.LoginActivity;
import com.dortania.consumer.controller.activity.moreproxy.MoreProxyActivity;
import com.dortania.consumer.controller.activity.personal.PersonInfoCenterActivity;
import com.dortania.consumer.service.BaiDuIpLocationApi;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.widget.ConsumerDrawLayout;
import com.dortania.core.cores.event.CoreEventBusMessage;
import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.core.mvvm.appbase.AppRoute;
import com.dortania.newcore.patchmanager.base.ActivityManager;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.rsa.RsaPubHelper;

import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.android.TransparencyMode;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity with the router under this scheme, host and path; exported lets URI
 * requests from outside the app reach it.
 */
@RouterUri(host = "consumer",
        path = "/home",
        scheme = "ttpaicon",
        exported = true)
public class TabHomeActivity extends ConsuemerBaseActivity implements ActivityManager.IAppRunningListener {

    /**
     * Creates the API lazily only while the field is null; onCreate assigns its own instance
     * (signature check off), so after onCreate this getter returns that one.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * Static handle to the live home activity: set in onCreate and again in every onResume,
     * cleared in onDestroy, so callers must expect null.
     */
    public static TabHomeActivity currentInstance;
    private IWXAPI wxApi;
    @BindView(R.id.car_progress_ll)
    AutoLinearLayout carProgressLl;           //我的-车列表
    @BindView(R.id.recommend_gift_ll)
    AutoLinearLayout recommendGiftLl;         //我的-推荐有礼
    @BindView(R.id.car_insurance_service)
    AutoLinearLayout mCarInsuranceService;    //我的-车险服务
    @BindView(R.id.tab_layout)
    AutoLinearLayout tabLayout;
    /**
     * Each list index equals a tab position: initFragments adds sell car (0), valuation (1),
     * recommend (2) and the fragment tagged with ne's class name (3); selectTab, hideAllFragments,
     * onActivityResult and refreshRecommendPage all index into it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tab_fragment_recommend_iv)
    ImageView mRecommendIv;                   //推荐有礼Iv
    @BindView(R.id.tab_drawlayout)
    ConsumerDrawLayout mDrawerLayout;
    /**
     * Last position passed to selectTab; the drawer-close handler reads it to decide whether the
     * visible tab gets onHiddenChanged(false).
     */
    private int currentTab = 0;
    private boolean valuationTabPending = false;
    //个人中心
    @BindView(R.id.user_avater)
    ImageView userAvater;
    @BindView(R.id.user_phone_number)
    TextView userPhoneNumber;
    @BindView(R.id.user_tips)
    TextView userTips;

    @BindView(R.id.user_ll)
    AutoLinearLayout user_ll;

    @BindView(R.id.shop_introduce)
    AutoLinearLayout shopIntroduce;

    @BindView(R.id.my_message)
    AutoLinearLayout myMessage;

    @BindView(R.id.contact_we)
    AutoLinearLayout contactWe;

    @BindView(R.id.other_setting)
    AutoLinearLayout otherSetting;

    @BindView(R.id.about_wechat)
    AutoLinearLayout aboutWechat;

    /**
     * Flutter container for the "personal_center" route, built once in onCreate, shown in the
     * drawer frame when the drawer opens and hidden when it closes.
     */
    private fu personalCenterFragment;
    /**
     * Passed to every Flutter container; onCreate puts "open_source" = "native" into it before any
     * container is built.
     */
    private final Map<String, Object> flutterParams = new HashMap<>();
    /**
     * Built on first need in showPrivacyPopup and reused for later shows.
     */
    private w81 privacyPopup;
    /**
     * Read from persistence in onCreate with default "0"; handleAppInitInfo stores a new value
     * that this field only picks up on the next onCreate.
     */
    private String jumpFlutterSwitch;
    /**
     * True only when the app-init field carJumpWeb is "1"; an empty value leaves the previous
     * setting unchanged.
     */
    private boolean carJumpWeb = false;
    /**
     * Set when "my message" is tapped while logged out, so that login() opens the personal info
     * screen; cleared once that happens and on logout.
     */
    private boolean openPersonInfoOnLogin = false;

    /**
     * Reset to "APPBM" and posted with event code 5 each time the recommend tab is tapped.
     */
    public static String source = "APPBM";

    /**
     * Wraps requestVersionInfo so that an exception thrown while building or launching the request
     * cannot escape onNewIntent.
     */
    private void checkVersionSafely() {
        try {
            requestVersionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the Uri extra "URL_KEY" and, when it is present, passes it to ez1.h with the value 1
     * and an empty Intent; a failure shows a toast with the result code, and a missing extra does
     * nothing.
     */
    private void routeUrlFromIntent(Intent intent) {
        Uri parseUri = intent.getParcelableExtra("URL_KEY");
        if (parseUri != null)
            ez1.h(this, parseUri, 1, new Intent(), new OnCompleteListener() {
                @Override
                public void onSuccess(UriRequest request) {
                }

                @Override
                public void onError(UriRequest request, int resultCode) {
                    CoreToast.showToast(TabHomeActivity.this, "路由框架跳转失败 code=" + resultCode);
                }
            });
    }

    /**
     * For each tab, reuses the fragment the manager already holds under its class-name tag. The
     * manager restores added fragments when the activity is recreated, so reusing them avoids a
     * second, duplicate copy; otherwise a fresh fragment is built.
     */
    private void initFragments() {
        u10 sellCarFragment =
                getSupportFragmentManager().findFragmentByTag(u10.class.getName()) == null
                        ? (u10) new com.idlefish.flutterboost.containers.a.a_2(u10.class).c(RenderMode.texture).e("sell_car").f(flutterParams).a()
                        : (u10) getSupportFragmentManager().findFragmentByTag(u10.class.getName());
        v10 valuationFragment =
                getSupportFragmentManager().findFragmentByTag(v10.class.getName()) == null
                        ? (v10) new com.idlefish.flutterboost.containers.a.a_2(v10.class).c(RenderMode.texture).e("valuation").f(flutterParams).a()
                        : (v10) getSupportFragmentManager().findFragmentByTag(v10.class.getName());
        wb1 recommendFragment =
                getSupportFragmentManager().findFragmentByTag(wb1.class.getName()) == null
                    ? wb1.q("https://rec.carauction.example/newRec/index?source=APPBM&from=CosumeApp", "推荐有礼")
                    : (wb1) getSupportFragmentManager().findFragmentByTag(wb1.class.getName());
        // This tab is only looked up, never built here; when it is absent the null is handed to
        // addFragment, which instantiates it from the class name.
        ne schedule_Fragment =
                (ne) getSupportFragmentManager().findFragmentByTag(ne.class.getName());
        // The order of these four calls fixes the tab positions 0 to 3 that the tab views' tags
        // refer to.
        addFragment(sellCarFragment, u10.class.getName());
        addFragment(valuationFragment, v10.class.getName());
        addFragment(recommendFragment, wb1.class.getName());
        addFragment(schedule_Fragment, ne.class.getName());
    }

    /**
     * 是否显示评分弹窗
     */
    private void showMarketRatingIfNeeded() {
        // The preference key is the user id, or the stored phone hash when there is no user id,
        // plus "market"; for example, userId "42" gives key "42market".
        String prefix = "";
        String userId = (String) CorePersistenceUtil.getParam("userId", "");
        if (TextUtils.isEmpty(userId)) {
            prefix = (String) CorePersistenceUtil.getParam("phoneNumberMD", "");
        } else {
            prefix = userId;
        }
        String key = prefix + "market";
        // Only a stored 0 shows the dialog; the default -1 (never set) and 1 (written by
        // setMarketPromptShown when a view in the dialog is clicked) both skip it, so the prompt
        // appears at most once per key.
        boolean isMarket = (int) CorePersistenceUtil.getParam(key, -1) == 0;
        if (isMarket) {
            dn0 dialog = dn0.m();
            dialog.setOnClickListener(v -> setMarketPromptShown(key, v));
            dialog.r(getSupportFragmentManager(), "market");
            MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "ratingPopup");
        }
    }

    /**
     * With a null fragment the tag is treated as a class name and a new instance is created
     * reflectively, so the tag must name a Fragment class with a no-argument constructor.
     */
    private void addFragment(Fragment fragment, String fragmentTag) {
        if (fragment != null) {
            fragments.add(fragment);
        } else {
            fragments.add(Fragment.instantiate(this, fragmentTag));
        }

    }

    /**
     * Pairs tab child i with fragments entry i: it deselects every tab view and queues a hide only
     * for fragments that are currently visible; nothing is committed here, the caller commits.
     */
    private void hideAllFragments(androidx.fragment.app.FragmentTransaction transaction) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View v = tabLayout.getChildAt(i);
            v.setSelected(false);
            if (fragments.get(i).isVisible()) {
                transaction.hide(fragments.get(i));
            }
        }
    }

    /**
     * Marks the rating prompt as handled by storing 1 under the per-user key, whichever view was
     * clicked.
     */
    private static void setMarketPromptShown(String key, View closeView) {
        CorePersistenceUtil.setParam(key, 1);
    }

    /**
     * 退出登录
     */
    private void callLoginOut() {
        // The stored login info is a "|"-separated string whose first three fields go into the
        // logout request; for example "a|b|c" splits into "a", "b", "c". An empty value skips the
        // server call entirely.
        String SP_LOGIN_USER_INFO = a9.c(ConsumerApplicationLike.appContext);
        if (!TextUtils.isEmpty(SP_LOGIN_USER_INFO)) {
            String[] split = SP_LOGIN_USER_INFO.split("\\|");
            ((ConsumerApi) ServiceFactory.getService()).loginOut(BaseServiceParams.loginOut(split[0], split[1], split[2])).launch(TabHomeActivity.this, new ConsumerHttpListener<Object, Object>() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                }

                @Override
                public void onFinal() {
                    // Local logout (clearing stored info, updating the drawer, notifying Flutter)
                    // is done here in onFinal rather than in onSuccess.
                    super.onFinal();
                    a9.g();
                    TabHomeActivity.this.logout();
                    // Resets the HTTP uid to "U" followed by the current user id; for example, id
                    // 123 becomes "U123".
                    HttpConfig.setTtpUid("U" + HttpConfig.getUuUserId());
                }
            });
        }

    }

    /**
     * Looks up the engine from fz.f().d() and the mk plugin registered on it; it returns silently
     * when either is missing, so calls made before Flutter starts are dropped.
     */
    private void invokeFlutterMethod(String methodName, Map arguments) {
        FlutterEngine engine = fz.f().d();
        if (engine == null) return;
        mk channelPlugin = (mk) engine.getPlugins().get(mk.class);
        if (channelPlugin == null) return;
        channelPlugin.b.invokeMethod(methodName, arguments);
    }

    /**
     * Sends "enterNewEngine" with an empty argument map; login() and logout() both call it so
     * Flutter sees each change of login state.
     */
    private void notifyFlutterEngineEntered() {
        invokeFlutterMethod("enterNewEngine", new HashMap());
    }

    /**
     * Carries the plain setOnClickListener call that the click join point stands for.
     */
    static final void attachClickListener(TabHomeActivity __self, View v, View.OnClickListener l, JoinPoint __conVar) {
        v.setOnClickListener(l);
    }

    /**
     * Tags each tab view with its own index as an Integer, which onViewClicked casts back to int
     * to get the position passed to selectTab.
     */
    private void tagTabViews() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setTag(tabLayout.indexOfChild(tabLayout.getChildAt(i)));
        }
    }
    /**
     * Static join-point parts built once by ajc$preClinit when the class initializes: one for the
     * h5 entry's setOnClickListener and one for the privacy popup's showAtLocation.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private static JoinPoint.StaticPart privacyPopupJoinPoint;

    static {
        ajc$preClinit();
    }

    /**
     * Order matters here: views are bound before the drawer is used, flutterParams is filled
     * before the Flutter containers are built, and initFragments and tagTabViews run before
     * selectTab indexes fragments and tab children.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;
        setContentView(R.layout.activity_tab_home);
        ButterKnife.bind(this);
        setHomePageAndExitApp(true);
        flutterParams.put("open_source", "native");
        // Locked closed so swipes cannot open the drawer; code opens it, onDrawerOpened unlocks it
        // and onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setClickable(true);
        jumpFlutterSwitch = (String) CorePersistenceUtil.getParam("jumpFlutterSwitch", "0");
        personalCenterFragment = (fu) new com.idlefish.flutterboost.containers.a.a_2(fu.class).c(RenderMode.texture).d(TransparencyMode.transparent).e("personal_center").f(flutterParams).a();
        initFragments();
        tagTabViews();
        // A missing "tab_index" extra selects tab 0.
        selectTab(getIntent().getIntExtra("tab_index", 0));
        // Replaces any instance getWxApi may have created with one that skips the signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        PushAgent.getInstance(this).onAppStart();

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (personalCenterFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(personalCenterFragment).commitAllowingStateLoss();
                    // Only tabs 0 and 3 are told they are visible again after the drawer closes.
                    // The call goes through a join point, and the finally block makes the
                    // afterOnHiddenChanged advice run even if the fragment throws.
                    if (currentTab == 0 || currentTab == 3) {
                        final Fragment fragment = fragments.get(currentTab);
                        JoinPoint __conVar = Factory.makeJP(joinPoint, this, fragment, Conversions.booleanObject(false));
                        try {
                            fragment.onHiddenChanged(false);
                        } finally {
                            AspectManager.aspectOf().afterOnHiddenChanged(__conVar);
                        }
                    }
                }
                w60.m().H();
            }
            // Static part of the woven onHiddenChanged call
            private final JoinPoint.StaticPart joinPoint = initJoinPoint();

            // Builds the static join-point part for the onHiddenChanged call once, when the
            // listener is constructed.
            private JoinPoint.StaticPart initJoinPoint() {
                Factory factory = new Factory("TabHomeActivity.java", getClass());
                return factory.makeSJP("method-call", factory.makeMethodSig("1", "onHiddenChanged", "androidx.fragment.app.Fragment", "boolean", "hidden", "", "void"), 218);
            }


            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe the drawer closed.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // a9.f(this) picks which header is shown: the logged-in avatar, phone text and
                // welcome line, or the logged-out avatar with login prompts.
                if (a9.f(TabHomeActivity.this)) {
                    userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_avater));
                    userPhoneNumber.setText(a9.d());
                    userTips.setText("欢迎您来到优选车市");
                } else {
                    userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logout_avater));
                    userPhoneNumber.setText("登录");
                    userTips.setText("登录后随时查看卖车进度");
                }
                if (personalCenterFragment != null) {
                    fragmentStart(R.id.fl, personalCenterFragment);
                }
                w60.m().o();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        // Extras are handled only after fragments and tabs are ready, because handleIntentExtras
        // may call selectTab.
        Intent intent = getIntent();
        if (intent != null) {
            handleIntentExtras(intent);
        }
        t7.a(this);
        showMarketRatingIfNeeded();
        //公钥预初始化
        RsaPubHelper.getInstance().initPubKey("https://police.carauction.example/asym/key");

        // The h5 entry opens a page whose query is the current time in whole minutes, so the URL
        // changes once a minute and a cached copy is not reused for longer; for example,
        // 1,800,000,000,000 ms becomes v=30000000.
        View h5Entry = findViewById(R.id.tv_h5);
        View.OnClickListener h5Listener = v -> {
            Intent i = new Intent(this, CommonActivity.class);
            i.putExtra("url", "http://cdn01.carauction-cdn.example/demo/jsbridge/index.html" + "?v=" + System.currentTimeMillis() / 1000 / 60);
            i.putExtra("title", "优选车市jsbridge工具库-Demo");
            startActivity(i);
        };
        // The listener is attached through the aroundSetOnClickListener advice, with a closure
        // holding the activity, view, listener and join point; any Throwable from the advice is
        // rethrown unchecked.
        JoinPoint clickPoint = Factory.makeJP(clickJoinPoint, this, h5Entry, h5Listener);
        try {
            AspectManager.aspectOf().aroundSetOnClickListener(new SetOnClickListenerClosure(new Object[]{this, h5Entry, h5Listener, clickPoint}).linkClosureAndJoinPoint(4112), h5Listener);
        } catch (Throwable t) {
            throw rethrow(t);
        }
        // Registers for the foreground and background callbacks implemented below.
        ActivityManager.getInstance().addAppRunningListener(this);
    }

    /**
     * setIntent keeps getIntent pointing at the newest intent. A new intent also re-checks the
     * version and, with no "tab_index" extra, switches back to tab 0 before push and router extras
     * are handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkVersionSafely();
        selectTab(intent.getIntExtra("tab_index", 0));
        LogUtil.e("---isDebug---", "onNewIntent");
        //处理可能的消息推送发过来的数据
        handleIntentExtras(intent);
        //处理可能的路由框架发过来的数据
        routeUrlFromIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static handle does not keep a destroyed activity reachable.
        currentInstance = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        currentInstance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Logs an analytics event per position, with extra tracking calls for tabs 0 and 1, and
     * notifies w60 of the position, calling o() for any tab other than 0 and H() for tab 0. It
     * then hides every fragment, marks the chosen tab view selected, adds its fragment on first
     * use and shows it in one transaction.
     */
    public void selectTab(int position) {
        switch (position) {
            case 0:
                MobclickAgent.onEvent(this, "tabbar_index");
                o5.a().c().d("enterSellCar", "sellCar", o5.a().d("sellCar"), null);
                break;
            case 1:
                MobclickAgent.onEvent(this, "tabbar_evalua");
                o5.a().c().d("enterAccess", "evaluate", o5.a().d("evaluate"), null);
                break;
            case 2:
                MobclickAgent.onEvent(this, "tabbar_invite");
                break;
            case 3:
                MobclickAgent.onEvent(this, "tabbar_progress");
                break;
            case 4:
                MobclickAgent.onEvent(this, "buy_index_icon");
                break;
            default:
                break;
        }
        w60.m().A(position);
        if (position != 0) {
            w60.m().o();
        } else {
            w60.m().H();
        }
        currentTab = position;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        View v = tabLayout.getChildAt(position);
        v.setSelected(true);
        if (!fragments.get(position).isAdded()) {
            // Tagging with the class name is what lets initFragments find the same fragment again
            // after the activity is recreated.
            transaction.add(R.id.tab_fragment_container, fragments.get(position), fragments.get(position).getClass().getName());
        }
        transaction.show(fragments.get(position));
        // commitAllowingStateLoss lets this run from onNewIntent or onActivityResult after state
        // was saved without throwing, at the cost of the change being lost if the state is later
        // restored.
        transaction.commitAllowingStateLoss();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Opening tab 2 for the first time stores a non-empty marker, which hides the red dot from
        // then on.
        if (position == 2 && CorePersistenceUtil.getParam("INTENT_ACTION_MESSAGE", "").equals("")) {
            CorePersistenceUtil.setParam("INTENT_ACTION_MESSAGE", "INTENT_ACTION_MESSAGE");
        }

        //红点没有显示则代表已经读取
        if (!CorePersistenceUtil.getParam("INTENT_ACTION_MESSAGE", "").equals("")) {
            mRecommendIv.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_button_buy));
        } else {
            //红点显示则代表有未读推荐消息
            mRecommendIv.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_button_buy_red));
        }

    }

    /**
     * Result 2 with OK switches to tab 3 and calls p() on that fragment. Request 887 is forwarded
     * to w60 whatever its result. Request 900 with OK invokes the callback held by kn1.b.a().a.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            selectTab(3);
            ((ne) fragments.get(3)).p();
        }
        if (requestCode == 887) {
            w60.m().B(this, requestCode, resultCode, data);
        }
        if (requestCode == 900 && resultCode == RESULT_OK) {
            kn1.b.a().a.invoke();
        }
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @OnClick({R.id.tab_fragment_home, R.id.recommend_gift_ll, R.id.tab_fragment_schedule, R.id.tab_fragment_recommend, R.id.tab_fragment_valuation, R.id.user_ll, R.id.car_progress_ll, R.id.shop_introduce, R.id.my_message, R.id.contact_we, R.id.other_setting, R.id.about_wechat, R.id.car_insurance_service})
    public void onViewClicked(View view) {
        // All four tab buttons share one branch and use the position stored by tagTabViews; the
        // recommend tab also posts event 5 with source "APPBM" before switching.
        switch (view.getId()) {
            case R.id.tab_fragment_home:
            case R.id.tab_fragment_valuation:
            case R.id.tab_fragment_recommend:
            case R.id.tab_fragment_schedule:
                if (view.getId() == R.id.tab_fragment_recommend) {
                    source = "APPBM";
                    CoreEventCenter.postMessage(5, source);
                }
                selectTab((int) view.getTag());
                if (view.getId() == R.id.tab_fragment_valuation) {
                    valuationTabPending = true;
                }
                break;
            case R.id.user_ll:
                // Only a logged-out user is sent to login; a tap while logged in does nothing.
                if (!a9.f(this)) {
                    MobclickAgent.onEvent(this, "my_login");
                    AppRoute.getInstance().nextController(this, LoginActivity.class, 0);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
                break;
            case R.id.car_progress_ll:
                MobclickAgent.onEvent(this, "my_progress");
                // The drawer is closed before the switch so the progress tab is visible.
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                selectTab(3);
                break;
            case R.id.car_insurance_service:
                MobclickAgent.onEvent(this, "my_carservice");
                openWebPage("https://cdn01.carauction-cdn.example/news/pages/native-h5/dist/html/insurance.html ", "车险服务");
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.recommend_gift_ll:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                selectTab(2);
                MobclickAgent.onEvent(this, "my_invite");
                break;
            case R.id.shop_introduce:
                MobclickAgent.onEvent(this, "my_store");
                openWebPage("https://m.carauction.example/mendian?from=CosumeApp", "门店分布");
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.my_message:
                if (a9.f(this)) {
                    AppRoute.getInstance().nextController(this, PersonInfoCenterActivity.class, 0);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else {
                    // Remembers the request so login() opens the personal info screen once login
                    // completes.
                    openPersonInfoOnLogin = true;
                    AppRoute.getInstance().nextController(this, LoginActivity.class, 0);
                }
                break;
            case R.id.contact_we:
                contactCustomerService();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.about_wechat:
                MobclickAgent.onEvent(this, "my_wechatOpen");
                // Copies the account name to the clipboard, then shows a dialog whose button opens
                // WeChat; openWXApp returning false shows a "not installed" toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("text", "carmarket_official");
                cm.setPrimaryClip(mClipData);
                cu0.a(this, "公众号\"carmarket_official\"已复制\n去微信中直接粘贴搜索即可", "去微信",
                        new cu0.a() {
                            @Override
                            public void a(Dialog dialog) {
                                if (!wxApi.openWXApp()) {
                                    CoreToast.showToast(TabHomeActivity.this, "尚未安装微信", 0);
                                }
                            }
                        });
                break;

        }
    }

    /**
     * 联系客服
     */
    private void contactCustomerService() {
        // Passes a fixed string to fv1.h, then logs the contact event.
        fv1.h(this,"10100000");
        MobclickAgent.onEvent(this, "my_contact");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * If building the parameters throws, params stays null and the request is still launched. On a
     * non-null response, b5.e gets the init info first, and when it returns true the version check
     * and init handling are skipped; on error, b5.e gets an empty string.
     */
    public void requestVersionInfo() {
        HashMap<String, Object> params = null;
        try {
            params = BaseServiceParams.version();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceFactory.getService().getVersionInfo(params).launch(this, new ConsumerHttpListener<VersionJson, Object>() {
            @Override
            public void onSuccess(VersionJson versionJson) {
                super.onSuccess(versionJson);
                if (versionJson != null) {
                    b5 activityComponent = new b5();
                    if (activityComponent.e(TabHomeActivity.this, versionJson.getAppInitInfo())) {
                        return;
                    }
                    checkVersion(versionJson);
                    handleAppInitInfo(versionJson.getAppInitInfo());
                }
            }

            @Override
            public void onError(int errCode, Object o, String errMsg) {
                super.onError(errCode, o, errMsg);
                b5 activityComponent = new b5();
                activityComponent.e(TabHomeActivity.this, "");
            }
        });
    }
    /**
     * The popup is considered only when this is not the first privacy run and the stored version
     * (default "v0") differs from the server's. For example, stored "v0" and server "v2" with no
     * stored agreement shows the popup, and accepting stores "v2", so the next launch takes the
     * else branch.
     */
    private void showPrivacyPopup(String privacyVersion) {


        if (!ConsumerApplicationLike.firstPrivacy && !CorePersistenceUtil.getParam("privacyVersion", "v0").equals(privacyVersion)) {
            // A stored agreement skips the popup without updating the stored version.
            if ((boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false)) return;

            if (privacyPopup == null) {
                privacyPopup = new w81(this, true, 1);
            }
            if (!privacyPopup.isShowing()) {
                View rootView = getWindow().getDecorView().getRootView();
                JoinPoint showPoint = Factory.makeJP(privacyPopupJoinPoint, this, privacyPopup, new Object[]{rootView, Conversions.intObject(Gravity.CENTER), Conversions.intObject(0), Conversions.intObject(0)});
                try {
                    // The afterShowAtLocation advice runs in finally, even if showing the popup
                    // throws.
                    privacyPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                } finally {
                    try {
                        AspectManager.aspectOf().afterShowAtLocation(showPoint);
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                }
                // The popup's observable value decides the outcome: 1 stores the server's privacy
                // version, and any other value finishes this activity after the beforeFinish
                // advice runs.
                privacyPopup.l().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
                    // Static part of the woven finish call
                    private final JoinPoint.StaticPart joinPoint = initJoinPoint();

                    private JoinPoint.StaticPart initJoinPoint() {
                        Factory factory = new Factory("TabHomeActivity.java", getClass());
                        return factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.dortania.consumer.controller.activity.home.TabHomeActivity", "", "", "", "void"), 551);
                    }

                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        if (sender != null) {
                            if (((ObservableInt) sender).get() == 1) {
                                CorePersistenceUtil.setParam("privacyVersion", privacyVersion);
                            } else {
                                Activity activityModel = TabHomeActivity.this;
                                JoinPoint __conVar = Factory.makeJP(joinPoint, this, activityModel);
                                try {
                                    AspectManager.aspectOf().beforeFinish(__conVar);
                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                                activityModel.finish();
                            }
                        }
                    }
                });
            }
        } else {
            // Reached on the first privacy run or when the versions already match; the server's
            // version is stored.
            CorePersistenceUtil.setParam("privacyVersion", privacyVersion);

        }

    }

    /**
     * A null or empty URL is ignored; otherwise the page opens in MoreProxyActivity with the given
     * title.
     */
    private void openWebPage(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, MoreProxyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * If parsing or a getter throws, the exception is caught, so persistence may stop partway and
     * appInitInfo may still be null. All later steps check for null, and the delayed Flutter calls
     * run either way.
     */
    private void handleAppInitInfo(String appInitJson) {
        AppInitInfo appInitInfo = null;
        try {
            appInitInfo = new Gson().fromJson(appInitJson, AppInitInfo.class);
            CorePersistenceUtil.setParam("isShowShare", appInitInfo.getIsShowShare());
            CorePersistenceUtil.setParam("jumpFlutterSwitch", appInitInfo.getJumpFlutterSwitch());
            CorePersistenceUtil.setParam("telPhone", appInitInfo.getTelPhone());
            showPrivacyPopup(appInitInfo.getPrivacyVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getIsOpenNewWeb())) {
            CorePersistenceUtil.removeParam("buyCar_url");
            // The field is URL-safe Base64; the old entry is removed and the decoded text is
            // stored under "buyCar_url".
            CorePersistenceUtil.setParam("buyCar_url", new String(Base64.decode(appInitInfo.getIsOpenNewWeb(), Base64.URL_SAFE)));
        }
        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getCarJumpWeb())) {
            carJumpWeb = "1".equals(appInitInfo.getCarJumpWeb());
        }
        // A logout value of "1" from the server triggers callLoginOut.
        if (appInitInfo != null && "1".equals(appInitInfo.getLogout())) {
            callLoginOut();
        }
        Map params = new HashMap();
        // checkGrey "1" gives isGray true, any other non-empty value gives false, and an empty
        // value leaves the key out of the map.
        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getCheckGrey())) {
            params.put("isGray", appInitInfo.getCheckGrey().equals("1"));
        }

        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getRecommendAmount())) {
            TextView amount = findViewById(R.id.tab_fragment_recommend_tv);
            amount.setText(appInitInfo.getRecommendAmount());
        }
        // After 500 ms, the raw init JSON is parsed as a Map and sent to Flutter as "getOdinInfo",
        // followed by "checkGray" with the gray flag; if no engine is available yet,
        // invokeFlutterMethod drops both.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                invokeFlutterMethod("getOdinInfo", new Gson().fromJson(appInitJson, Map.class));
                invokeFlutterMethod("checkGray", params);
            }
        }, 500);

    }

    /**
     * Runs once the base view model is bound and makes the first version request; any exception is
     * printed instead of propagating.
     */
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        try {
            requestVersionInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void handleMessage(CoreEventBusMessage data) {
        super.handleMessage(data);
        // Message "21877" switches to tab 3 and refreshes that fragment; message "4" closes the
        // drawer.
        if ("21877".equals(data.getMessageCode())) {
            selectTab(3);
            refreshRecommendPage();
        } else if (data.getMessageCode().equals("4")) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    /**
     * Calls q() on the fragment at position 3; a failed cast or other exception is printed and
     * ignored.
     */
    public void refreshRecommendPage() {
        try {
            ne fragment = (ne) fragments.get(3);
            fragment.q();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates the drawer header to the logged-in state, opens personal info if a tap was waiting
     * on login, and tells Flutter the login state changed.
     */
    @Override
    protected void login() {
        super.login();
        userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_avater));
        userPhoneNumber.setText(a9.d());
        userTips.setText("欢迎您来到优选车市");
        if (openPersonInfoOnLogin) {
            AppRoute.getInstance().nextController(this, PersonInfoCenterActivity.class, 0);
            openPersonInfoOnLogin = false;
        }
        notifyFlutterEngineEntered();
    }

    @Override
    public void onAppForeground() {
        // Each foreground event creates a new b31 and calls b() on it.
        LogUtil.d(TAG, "onAppForeground");
        b31 foregroundHandler = new b31();
        foregroundHandler.b();

    }

    @Override
    public void onAppBackground() {
        LogUtil.d(TAG, "onAppBackground");

    }

    /**
     * Restores the logged-out drawer header, drops any pending personal-info request and tells
     * Flutter the login state changed.
     */
    @Override
    public void logout() {
        super.logout();
        userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logout_avater));
        userPhoneNumber.setText("登录");
        userTips.setText("登录后随时查看卖车进度");
        openPersonInfoOnLogin = false;
        notifyFlutterEngineEntered();
    }

    public void handleIntentExtras(Intent intent) {

        // When source is "WM_ROUTER", a "TAB_INDEX" outside the fragment list is ignored, while -1
        // returns at once, skipping push handling as well.
        String source = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(source) && source.equals("WM_ROUTER")) {
            int tabIndex = intent.getIntExtra("TAB_INDEX", -1);
            if (tabIndex == -1) return;
            if (tabIndex < fragments.size()) {
                selectTab(tabIndex);
            }
        }
        try {
            Intent pushActivity;
            // The push payload is a map in the "umeng_extra" extra; when it is absent, the
            // resulting exception is caught and printed, so normal launches pass through.
            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("umeng_extra");
            xx1 pushData = new xx1();
            pushData.a(map);
            pushData.c();
            pushActivity = pushData.b();
            // The condition reduces to a non-empty "url": such messages are routed with that URI
            // and the value 4, and all others, including type "80" without a url, start the
            // activity built from the payload.
            if (("80".equals(map.get("messageType")) || !TextUtils.isEmpty(map.get("url"))) && !TextUtils.isEmpty(map.get("url"))) {
                ez1.h(this, Uri.parse(map.get("url")), 4, new Intent(), new OnCompleteListener() {
                    @Override
                    public void onSuccess(UriRequest request) {
                    }

                    @Override
                    public void onError(UriRequest request, int resultCode) {
                    }
                });
            } else {
                startActivity(pushActivity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the extra keeps a later pass over the same intent from repeating the push
        // navigation.
        intent.removeExtra("umeng_extra");
    }

    public void onBooleanCallback(Boolean value) {
    }

    /**
     * Builds both static join-point parts once per class load: one describing the
     * setOnClickListener call and one describing PrivacyProtocolPop.showAtLocation.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TabHomeActivity.java", TabHomeActivity.class);
        clickJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 239);
        privacyPopupJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "showAtLocation", "com.dortania.consumer.widget.pop.PrivacyProtocolPop", "android.view.View:int:int:int", "parent:gravity:x:y", "", "void"), 543);
    }

    // Rethrows a throwable from the advice calls without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and any checked Throwable is thrown without a
        // throws clause. The RuntimeException return type lets callers write "throw rethrow(t)" so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }

}
