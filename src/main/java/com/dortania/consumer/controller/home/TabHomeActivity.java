/*
 * Runs the app's home screen: a row of tab views switches among four fragments in one container,
 * and a left drawer holds account, shortcut and settings entries. onCreate fills the fragment list
 * in a fixed order, tags each tab child with its index and selects the starting tab, so the tab
 * children and the fragments list must line up index for index. A version request, made when the
 * view model is bound and again on each new intent, passes the server's init JSON into persisted
 * flags, a privacy check, an optional remote logout and calls on the Flutter plugin channel.
 * Incoming intents can also carry a tab index, push extras or a router Uri, and each of these is
 * sent on to another screen.
 */
package com.dortania.consumer.controller.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.a60;
import com.chuanglan.shanyan_sdk.ConfirmDialog;
import com.chuanglan.shanyan_sdk.b60;
import com.chuanglan.shanyan_sdk.GPSPermissionUtils;
import com.chuanglan.shanyan_sdk.PushIntentBuilder;
import com.chuanglan.shanyan_sdk.e30;
import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.chuanglan.shanyan_sdk.PrivacyProtocolPop;
import com.chuanglan.shanyan_sdk.ha;
import com.google.gson.Gson;
import com.chuanglan.shanyan_sdk.AspectManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.CarProgressFragment;
import com.chuanglan.shanyan_sdk.RecommendGiftFragment;
import com.chuanglan.shanyan_sdk.AppRouter;
import com.chuanglan.shanyan_sdk.ResultActionHolder;
import com.chuanglan.shanyan_sdk.Tools;
import com.chuanglan.shanyan_sdk.UriJumpHandler;
import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.nt0;
import com.dortania.consumer.tools.AnnouncementManager;
import com.chuanglan.shanyan_sdk.ConsumerFlutterPlugin;
import com.chuanglan.shanyan_sdk.yx;
import com.chuanglan.shanyan_sdk.VersionChecker;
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
import com.dortania.consumer.controller.activity.setting.SettingActivity;
import com.dortania.consumer.controller.web.CommonActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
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
 * Registers the activity with the router library under this scheme, host and path; exported lets
 * links from outside the app open it.
 */
@RouterUri(scheme = "ttpaicon", host = "consumer", path = {"/home"}, exported = true)
public class TabHomeActivity extends ConsuemerBaseActivity implements ActivityManager.IAppRunningListener {

    // Index order is fixed by initFragments: 0 sell_car Flutter page, 1 valuation Flutter page, 2
    // recommend gift page, 3 car progress page. Other methods cast index 3 to CarProgressFragment,
    // so the order must not change.
    private List<Fragment> fragments = new ArrayList<>();
    // Set when the message entry is tapped while logged out; login() then opens the message page
    // once and clears it, and logout() also clears it.
    private boolean messagePending = false;
    // Last index passed to selectTab; the drawer-close callback reads it to restore the visible
    // hint of the tab under the drawer.
    private int currentTab = 0;
    private boolean valuationSelected = false;

    // ButterKnife routes clicks to this method only for the literal view ids listed here, so a
    // view given a case in the switch also needs its id in this list.
    @OnClick({2131297567, 2131296467, 2131297152, 2131296988, 2131297280, 2131296286, 2131296459, 2131296520,
            2131297048, 2131296472, 2131296538, 2131297369, 2131297374, 2131297370, 2131297373})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_fragment_home:
            case R.id.tab_fragment_schedule:
                // The tag is the Integer index that tagTabViews stored, so it unboxes straight
                // into a fragments index.
                selectTab((int) view.getTag());
                break;
            case R.id.tab_fragment_recommend:
                // The shared static tag is updated and the same value is posted on the event
                // center under code 5 before the recommend tab is shown.
                sourceTag = "APPBM";
                CoreEventCenter.postMessage(5, "APPBM");
                selectTab((int) view.getTag());
                break;
            case R.id.tab_fragment_valuation:
                selectTab((int) view.getTag());
                valuationSelected = true;
                break;
            case R.id.user_ll:
                // Only a logged-out user is sent to login; a tap while logged in does nothing.
                if (!AppBuildInfo.isLogin(this)) {
                    MobclickAgent.onEvent(this, "my_login");
                    AppRouter.INSTANCE.open("login");
                }
                break;
            case R.id.my_message:
                if (AppBuildInfo.isLogin(this)) {
                    AppRouter.INSTANCE.open("message");
                } else {
                    // Remembered so login() can go on to the message page after login succeeds.
                    messagePending = true;
                    AppRouter.INSTANCE.open("login");
                }
                break;
            case R.id.car_progress_ll:
                MobclickAgent.onEvent(this, "my_progress");
                // The drawer is closed first; selectTab then locks it closed while showing the
                // progress tab at index 3.
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                selectTab(3);
                break;
            case R.id.recommend_gift_ll:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                selectTab(2);
                MobclickAgent.onEvent(this, "my_invite");
                break;
            case R.id.shop_introduce:
                MobclickAgent.onEvent(this, "my_store");
                // openProxyPage starts the web page activity, and the transition override applies
                // to that start.
                openProxyPage("https://m.carhub.example/mendian?from=CosumeApp", "\u95e8\u5e97\u5206\u5e03");
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.car_insurance_service:
                MobclickAgent.onEvent(this, "my_carservice");
                openProxyPage("https://cdn01.carhub-cdn.example/news/pages/native-h5/dist/html/insurance.html ", "\u8f66\u9669\u670d\u52a1");
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.contact_we:
                openContactWeChat();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
            case R.id.about_wechat:
                MobclickAgent.onEvent(this, "my_wechatOpen");
                // The account name is copied to the clipboard before the dialog opens. Confirming
                // tries to open WeChat through wxApi, which onCreate creates, and shows a toast
                // when openWXApp returns false.
                ClipData clipData = ClipData.newPlainText("text", "carhub_official");
                // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService("clipboard");
                clipboardManager.setPrimaryClip(clipData);
                ConfirmDialog.show(this, "\u516c\u4f17\u53f7\"carhub_official\"\u5df2\u590d\u5236\n\u53bb\u5fae\u4fe1\u4e2d\u76f4\u63a5\u7c98\u8d34\u641c\u7d22\u5373\u53ef", "\u53bb\u5fae\u4fe1", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        if (!wxApi.openWXApp()) {
                            CoreToast.showToast(TabHomeActivity.this, "\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            case R.id.other_setting:
                // Opens settings without asking for a result, so onActivityResult gets nothing
                // back from it.
                AppRoute.getInstance().nextController(this, SettingActivity.class, AppRoute.WITHOUT_RESULTCODE);
                break;
            default:
                break;
        }
    }

    // Passes a fixed code to Tools.contactCustomerService, then records an analytics event.
    private void openContactWeChat() {
        String str = "10100100";
        Tools.contactCustomerService(this, str);
        MobclickAgent.onEvent(this, "my_contact");
    }

    // A null or empty url does nothing, since TextUtils.isEmpty accepts null. Otherwise the page
    // opens with the url and title extras.
    private void openProxyPage(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, MoreProxyActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    // Parses the server init JSON and applies it in steps. If Gson yields null (for example on
    // null or empty input), the first getter throws inside the try and each later step is skipped
    // by its null check. If a later call in the try throws, appInitInfo keeps its parsed value and
    // the steps after the catch still run.
    private void handleAppInit(String json) {
        AppInitInfo appInitInfo = null;
        try {
            appInitInfo = new Gson().fromJson(json, AppInitInfo.class);
            CorePersistenceUtil.setParam("isShowShare", appInitInfo.getIsShowShare());
            CorePersistenceUtil.setParam("jumpFlutterSwitch", appInitInfo.getJumpFlutterSwitch());
            CorePersistenceUtil.setParam("telPhone", appInitInfo.getTelPhone());
            checkPrivacyVersion(appInitInfo.getPrivacyVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getIsOpenNewWeb())) {
            CorePersistenceUtil.removeParam("buyCar_url");
            // The field holds URL-safe Base64; the decoded bytes become the stored buyCar_url,
            // using the platform default charset, and any earlier value is removed first.
            CorePersistenceUtil.setParam("buyCar_url", new String(Base64.decode(appInitInfo.getIsOpenNewWeb(), Base64.URL_SAFE)));
        }
        if (appInitInfo != null && !TextUtils.isEmpty(appInitInfo.getCarJumpWeb())) {
            // Only the string "1" gives true; an empty value leaves the earlier setting unchanged.
            carJumpWeb = "1".equals(appInitInfo.getCarJumpWeb());
        }
        if (appInitInfo != null && "1".equals(appInitInfo.getLogout())) {
            // A server value of "1" forces a logout through the API, even though the user did
            // nothing.
            logoutRemote();
        }
        // isGray is added only when checkGrey is non-empty; otherwise checkGray is sent an empty
        // map.
        Map hashMap = new HashMap();
        if (!(appInitInfo == null || TextUtils.isEmpty(appInitInfo.getCheckGrey()))) {
            hashMap.put("isGray", Boolean.valueOf(appInitInfo.getCheckGrey().equals("1")));
        }
        if (!(appInitInfo == null || TextUtils.isEmpty(appInitInfo.getRecommendAmount()))) {
            ((TextView) findViewById(R.id.tab_fragment_recommend_tv)).setText(appInitInfo.getRecommendAmount());
        }
        // The no-argument Handler uses the looper of the thread that runs handleAppInit. The two
        // channel calls run 500 ms later, and the full JSON is parsed again as a plain Map so
        // Flutter gets every field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                invokeFlutterMethod("getOdinInfo", new Gson().fromJson(json, Map.class));
                invokeFlutterMethod("checkGray", hashMap);
            }
        }, 500);
    }

    // The engine comes from e30.f().d(). If it is null, or the plugin is not registered on it, the
    // call is dropped with no error.
    private void invokeFlutterMethod(String method, Map map) {
        FlutterEngine flutterEngine = e30.f().d();
        if (flutterEngine != null) {
            ConsumerFlutterPlugin consumerPlugin = (ConsumerFlutterPlugin) flutterEngine.getPlugins().get(ConsumerFlutterPlugin.class);
            if (consumerPlugin != null) {
                consumerPlugin.channel.invokeMethod(method, map);
            }
        }
    }

    // The stored token is split on "|" and its first three parts are passed to loginOut; for
    // example "a|b|c" gives ("a", "b", "c"). An empty token skips the request, so nothing is
    // cleared locally either.
    private void logoutRemote() {
        String str = AppBuildInfo.getToken(ConsumerApplicationLike.appContext);
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("\\|");
            HashMap<String, Object> params = BaseServiceParams.loginOut(split[0], split[1], split[2]);
            ((ConsumerApi) ServiceFactory.getService()).loginOut(params).launch(this, new ConsumerHttpListener<Object, Object>() {
                @Override
                public void onFinal() {
                    super.onFinal();
                    AppBuildInfo.clearLoginInfo();
                    TabHomeActivity.this.logout();
                    HttpConfig.setTtpUid("U" + HttpConfig.getUuUserId());
                }

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                }
            });
        }
    }

    // Shows the privacy popup when the accepted privacy version differs from the server's one
    private void checkPrivacyVersion(final String version) {
        // The branches run in order. On a first privacy run the server version is simply stored. A
        // stored version (default "v0") equal to the server's is stored again. A differing version
        // shows the popup only while privacy_agreement_key is false. For example, stored "v1",
        // server "v2" and no agreement shows the popup.
        if (ConsumerApplicationLike.firstPrivacy) {
            CorePersistenceUtil.setParam("privacyVersion", version);
        } else if (CorePersistenceUtil.getParam("privacyVersion", "v0").equals(version)) {
            CorePersistenceUtil.setParam("privacyVersion", version);
        } else if (!((Boolean) CorePersistenceUtil.getParam("privacy_agreement_key", false)).booleanValue()) {
            // The popup is created once and reused on later checks.
            if (privacyPopup == null) {
                privacyPopup = new PrivacyProtocolPop(this, true, 1);
            }
            // The isShowing check stops a second check from stacking another callback on a popup
            // that is already open.
            if (!privacyPopup.isShowing()) {
                privacyPopup.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
                privacyPopup.getStatus().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (sender != null) {
                            ObservableInt observableInt = (ObservableInt) sender;
                            // Status 1 stores the server version, so the same version does not
                            // show the popup again; any other status closes this activity.
                            if (observableInt.get() == 1) {
                                CorePersistenceUtil.setParam("privacyVersion", version);
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
        }
    }

    // Created on the first check that needs it and kept for reuse.
    private PrivacyProtocolPop privacyPopup;

    // Keeps any exception thrown while the request is set up from escaping onNewIntent; it is only
    // printed.
    private void checkVersionSafely() {
        try {
            requestVersionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Handles a router tab index first, then push extras. A WM_ROUTER source with no TAB_INDEX
    // (read as -1) returns at once, skipping the push part and the removal of umeng_extra. An
    // index at or beyond the fragment count is ignored.
    public void handleIntentExtras(Intent intent) {
        String stringExtra = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(stringExtra) && stringExtra.equals("WM_ROUTER")) {
            int intExtra = intent.getIntExtra("TAB_INDEX", -1);
            if (intExtra == -1) {
                return;
            }
            if (intExtra < fragments.size()) {
                selectTab(intExtra);
            }
        }
        try {
            // Any exception in this block, such as a missing umeng_extra map, is printed, and the
            // code goes on to the removal below.
            HashMap hashMap = (HashMap) intent.getSerializableExtra("umeng_extra");
            PushIntentBuilder umengIntentBuilder = new PushIntentBuilder();
            umengIntentBuilder.setExtras(hashMap);
            umengIntentBuilder.build();
            Intent buildIntent = umengIntentBuilder.getIntent();
            // The test reduces to the url being non-empty: messageType "80" with no url still
            // takes the built push intent, and any non-empty url is routed with request code 4.
            if (("80".equals(hashMap.get("messageType")) || !TextUtils.isEmpty((CharSequence) hashMap.get("url"))) && !TextUtils.isEmpty((CharSequence) hashMap.get("url"))) {
                UriJumpHandler.routeForResult(this, Uri.parse((String) hashMap.get("url")), 4, new Intent(), new OnCompleteListener() {
                    @Override
                    public void onError(UriRequest uriRequest, int i) {
                    }

                    @Override
                    public void onSuccess(UriRequest uriRequest) {
                    }
                });
            } else {
                startActivity(buildIntent);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Removed so the same push payload is not handled again if this intent is read a second
        // time.
        intent.removeExtra("umeng_extra");
    }

    // Casts index 3 to the progress fragment; any failure here is printed and ignored.
    public void refreshCarProgress() {
        try {
            ((CarProgressFragment) this.fragments.get(3)).refreshContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reuses fragments the FragmentManager restored under their class-name tag and builds the
    // missing ones. The tag matches the one selectTab adds with, getClass().getName(), so a
    // restored fragment is found again. The two Flutter pages get flutterParams, which onCreate
    // fills before this runs.
    private void initFragments() {
        Map<String, Object> hashMap = flutterParams;
        a60 sellCarFragment = getSupportFragmentManager().findFragmentByTag(a60.class.getName()) == null ? (a60) new com.idlefish.flutterboost.containers.a.a_2(a60.class).c(RenderMode.texture).e("sell_car").f(hashMap).a() : (a60) getSupportFragmentManager().findFragmentByTag(a60.class.getName());
        b60 valuationFragment;
        if (getSupportFragmentManager().findFragmentByTag(b60.class.getName()) == null) {
            valuationFragment = (b60) new com.idlefish.flutterboost.containers.a.a_2(b60.class).c(RenderMode.texture).e("valuation").f(hashMap).a();
        } else {
            valuationFragment = (b60) getSupportFragmentManager().findFragmentByTag(b60.class.getName());
        }
        addFragment(sellCarFragment, a60.class.getName());
        addFragment(valuationFragment, b60.class.getName());
        RecommendGiftFragment fragment = null;
        if (getSupportFragmentManager().findFragmentByTag(RecommendGiftFragment.class.getName()) == null) {
            fragment = RecommendGiftFragment.newInstance("https://rec.carhub.example/newRec/index?source=APPBM&from=CosumeApp", "\u63a8\u8350\u6709\u793c");
        } else {
            fragment = (RecommendGiftFragment) getSupportFragmentManager().findFragmentByTag(RecommendGiftFragment.class.getName());
        }

        addFragment(fragment, RecommendGiftFragment.class.getName());
        // Passes null when no progress fragment was restored, so addFragment creates one from its
        // class name.
        addFragment((CarProgressFragment) getSupportFragmentManager().findFragmentByTag(CarProgressFragment.class.getName()), CarProgressFragment.class.getName());
    }

    // The GPS popup gets the tab index as its gravity and is shown only on tab 0. The steps are:
    // hide every fragment, mark the tab, add the fragment on first use, show it and commit,
    // allowing state loss so calls from onNewIntent or onActivityResult do not fail after state is
    // saved.
    public void selectTab(int i) {
        GPSPermissionUtils.getInstance().setPopupGravity(i);
        if (i != 0) {
            GPSPermissionUtils.getInstance().dismissPopup();
        } else {
            GPSPermissionUtils.getInstance().showLocationPopup();
        }
        currentTab = i;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(transaction);
        tabLayout.getChildAt(i).setSelected(true);
        if (!fragments.get(i).isAdded()) {
            transaction.add(R.id.tab_fragment_container, fragments.get(i), fragments.get(i).getClass().getName());
        }
        transaction.show(fragments.get(i));
        transaction.commitAllowingStateLoss();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The first visit to tab 2 sets the flag for good. The recommend icon uses the red
        // selector only while the flag is empty. For example, a fresh install shows red until tab
        // 2 is opened once.
        if (i == 2 && CorePersistenceUtil.getParam("INTENT_ACTION_MESSAGE", "").equals("")) {
            CorePersistenceUtil.setParam("INTENT_ACTION_MESSAGE", "INTENT_ACTION_MESSAGE");
        }
        if (!CorePersistenceUtil.getParam("INTENT_ACTION_MESSAGE", "").equals("")) {
            mRecommendIv.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_button_buy));
        } else {
            mRecommendIv.setImageDrawable(getResources().getDrawable(R.drawable.selector_tab_button_buy_red));
        }
    }

    // The key is the stored userId plus "market", or the stored phoneNumberMD plus "market" when
    // there is no userId; userId "42" gives "42market". The dialog shows only when the stored
    // value is exactly 0, and the default -1 never shows it.
    private void showMarketRating() {
        String key;
        String userId = (String) CorePersistenceUtil.getParam("userId", "");
        if (TextUtils.isEmpty(userId)) {
            key = ((String) CorePersistenceUtil.getParam("phoneNumberMD", "")) + "market";
        } else {
            key = userId + "market";
        }
        if (((Integer) CorePersistenceUtil.getParam(key, Integer.valueOf(-1))).intValue() == 0) {
            nt0 ratingDialog = nt0.newInstance();
            ratingDialog.setOnClickListener(view -> markMarketPopupShown(key, view));
            ratingDialog.showRating(getSupportFragmentManager(), "market");
            MobclickAgent.onEvent(ConsumerApplicationLike.getAppContext(), "ratingPopup");
        }
    }

    // Any click in the rating dialog stores 1 under the key, which no longer matches 0, so the
    // dialog is not shown again.
    private static void markMarketPopupShown(String key, View view) {
        CorePersistenceUtil.setParam(key, 1);
    }

    // Call order sets each fragment's tab index. A null fragment is replaced by
    // Fragment.instantiate, which needs the class's public no-argument constructor.
    private void addFragment(Fragment fragment, String className) {
        if (fragment != null) {
            fragments.add(fragment);
        } else {
            fragments.add(Fragment.instantiate(this, className));
        }
    }

    // Walks the tab children and uses the same index in fragments, so fragments must have at least
    // as many entries as tabLayout has children. Only fragments that are visible are hidden.
    private void hideAllFragments(FragmentTransaction transaction) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(false);
            if (fragments.get(i).isVisible()) {
                transaction.hide(fragments.get(i));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 with RESULT_OK shows the progress tab and resets its page. Request 887 is
        // passed to the GPS helper whatever the result. Request 900 with RESULT_OK runs the action
        // held in ResultActionHolder.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            selectTab(3);
            ((CarProgressFragment) fragments.get(3)).resetPage();
        }
        if (requestCode == 887) {
            GPSPermissionUtils.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
        if (requestCode == 900 && resultCode == RESULT_OK) {
            ResultActionHolder.Companion.getInstance().action.invoke();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent. selectTab reads "tab_index" first;
        // handleIntentExtras then reads the separate "TAB_INDEX" extra, so a router index chosen
        // there takes effect after the first selection.
        setIntent(intent);
        checkVersionSafely();
        selectTab(intent.getIntExtra("tab_index", 0));
        LogUtil.e("---isDebug---", "onNewIntent");
        handleIntentExtras(intent);
        handleRouterUri(intent);
    }

    // Routes a Uri passed under URL_KEY with request code 1; a routing failure shows a toast with
    // the error code.
    private void handleRouterUri(Intent intent) {
        Uri uri = (Uri) intent.getParcelableExtra("URL_KEY");
        if (uri != null) {
            UriJumpHandler.routeForResult(this, uri, 1, new Intent(), new OnCompleteListener() {
                @Override
                public void onError(UriRequest uriRequest, int i) {
                    CoreToast.showToast(TabHomeActivity.this, "路由框架跳转失败 code=" + i);
                }

                @Override
                public void onSuccess(UriRequest uriRequest) {
                }
            });
        }
    }

    // Refreshes the drawer header, opens the message page if a tap was waiting on login, and tells
    // Flutter through enterNewEngine with an empty map.
    @Override
    protected void login() {
        super.login();
        userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_avater));
        userPhoneNumber.setText(AppBuildInfo.getPhone());
        userTips.setText("\u6b22\u8fce\u60a8\u6765\u5230\u793a\u4f8b\u8f66\u884c");
        if (messagePending) {
            AppRouter.INSTANCE.open("message");
            messagePending = false;
        }
        invokeFlutterMethod("enterNewEngine", new HashMap());
    }

    // Puts the drawer header back to its logged-out state and drops any message page waiting on
    // login.
    @Override
    public void logout() {
        super.logout();
        userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logout_avater));
        userPhoneNumber.setText("\u767b\u5f55");
        userTips.setText("\u767b\u5f55\u540e\u968f\u65f6\u67e5\u770b\u5356\u8f66\u8fdb\u5ea6");
        messagePending = false;
    }

    // The first version request is made here, after the base view model is bound, rather than in
    // onCreate; failures during setup are printed.
    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        try {
            requestVersionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(CoreEventBusMessage coreEventBusMessage) {
        super.handleMessage(coreEventBusMessage);
        // Code "21877" shows the progress tab and refreshes it; code "4" closes the drawer.
        if ("21877".equals(coreEventBusMessage.getMessageCode())) {
            selectTab(3);
            refreshCarProgress();
        } else if (coreEventBusMessage.getMessageCode().equals("4")) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The static reference is cleared in onDestroy and set again in onResume.
        instance = this;
        reactInstanceManager = com.facebook.react.ReactInstanceManager.builder().setApplication(getApplication())
                .addPackage(new com.dortania.consumer.rnModule.ConsumerReactPackage()).build();
        // The layout must be set before ButterKnife.bind, because every @BindView field is null
        // until bind runs.
        setContentView(R.layout.activity_tab_home);
        ButterKnife.bind(this);
        setHomePageAndExitApp(true);
        // Put into the shared map before the Flutter fragments below are built with it.
        flutterParams.put("open_source", "native");
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setClickable(true);
        // Read from the value an earlier init response stored, with "0" when none was stored yet.
        jumpFlutterSwitch = (String) CorePersistenceUtil.getParam("jumpFlutterSwitch", "0");
        // The transparent Flutter page for the drawer, added to the R.id.fl container when the
        // drawer opens.
        personalCenterFragment = (yx) new com.idlefish.flutterboost.containers.a.a_2(yx.class).c(RenderMode.texture).d(TransparencyMode.transparent).e("personal_center").f(flutterParams).a();
        // initFragments, tagTabViews and selectTab must run in this order: selection needs both
        // the fragments and the index tags.
        initFragments();
        tagTabViews();
        selectTab(getIntent().getIntExtra("tab_index", 0));
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        PushAgent.getInstance(this).onAppStart();
        // Opening the drawer unlocks it so it can be swiped shut, refreshes the header for the
        // login state, shows the personal center page and hides the GPS popup. Closing locks it
        // again, hides that page and shows the GPS popup again.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                if (AppBuildInfo.isLogin(TabHomeActivity.this)) {
                    userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_login_avater));
                    userPhoneNumber.setText(AppBuildInfo.getPhone());
                    userTips.setText("\u6b22\u8fce\u60a8\u6765\u5230\u793a\u4f8b\u8f66\u884c");
                } else {
                    userAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logout_avater));
                    userPhoneNumber.setText("\u767b\u5f55");
                    userTips.setText("\u767b\u5f55\u540e\u968f\u65f6\u67e5\u770b\u5356\u8f66\u8fdb\u5ea6");
                }
                if (personalCenterFragment != null) {
                    fragmentStart(R.id.fl, personalCenterFragment);
                }
                GPSPermissionUtils.getInstance().dismissPopup();
            }

            @Override
            public void onDrawerClosed(View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                if (personalCenterFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(personalCenterFragment).commitAllowingStateLoss();
                    if (currentTab == 0 || currentTab == 3) {
                        // Only tabs 0 and 3 get their user-visible hint set again after the drawer
                        // covered them.
                        fragments.get(currentTab).setUserVisibleHint(true);
                    }
                }
                GPSPermissionUtils.getInstance().showLocationPopup();
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }

            @Override
            public void onDrawerSlide(View view, float f) {
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            handleIntentExtras(intent);
        }
        ha.a(this);
        showMarketRating();
        RsaPubHelper.getInstance().initPubKey("https://police.carhub.example/asym/key");
        View h5View = findViewById(R.id.tv_h5);
        View.OnClickListener h5Listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(TabHomeActivity.this, CommonActivity.class);
                StringBuilder sb = new StringBuilder();
                sb.append("http://cdn01.carhub-cdn.example/demo/bridge/index.html?v=");
                // The version parameter counts whole minutes since the epoch, so the page URL
                // changes once a minute; 1,700,000,000,000 ms gives 1,700,000,000 s and then
                // 28,333,333.
                sb.append(System.currentTimeMillis() / 1000 / 60);
                intent2.putExtra("url", sb.toString());
                intent2.putExtra("title", "\u793a\u4f8b\u8f66\u884cjsbridge\u5de5\u5177\u5e93-Demo");
                startActivity(intent2);
            }
        };
        // The listener is not set directly: the call goes as a closure with its join point to
        // AspectManager's around advice, and the listener itself is passed alongside.
        JoinPoint joinPoint = Factory.makeJP(h5ClickPart, this, h5View, h5Listener);
        AspectManager.aspectOf().aroundSetOnClickListener(new TabHomeClickDispatch01(new Object[]{this, h5View, h5Listener, joinPoint}).linkClosureAndJoinPoint(4112), h5Listener);
        // Registers for the foreground and background callbacks further down.
        ActivityManager.getInstance().addAppRunningListener(this);
    }

    // Makes the plain setOnClickListener call; its parameters follow the array given to
    // TabHomeClickDispatch01 in onCreate.
    static final void bindClickListener(TabHomeActivity activity, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    // Describes the setOnClickListener call as a join point; it is built once in the static block
    // below.
    private static JoinPoint.StaticPart h5ClickPart;

    static {
        Factory factory = new Factory("TabHomeActivity.java", TabHomeActivity.class);
        h5ClickPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 590);
    }

    // Tags each child with its own index, since indexOfChild(getChildAt(i)) is i; with four
    // children the tags are 0 to 3, matching fragments.
    private void tagTabViews() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setTag(Integer.valueOf(tabLayout.indexOfChild(tabLayout.getChildAt(i))));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Set again here so the static reference points at this activity whenever it is resumed.
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static reference does not outlive this activity.
        instance = null;
    }

    // If building the params throws, the request is still sent with null params. On error the
    // announcement step runs with an empty string. On success the version check and init handling
    // run only when the announcement step returns false, and a null body skips both.
    public void requestVersionInfo() {
        HashMap<String, Object> hashMap = null;
        try {
            hashMap = BaseServiceParams.version();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceFactory.getService().getVersionInfo(hashMap).launch(this, new ConsumerHttpListener<VersionJson, Object>() {

            @Override
            public void onError(int i, Object obj, String str) {
                super.onError(i, obj, str);
                new AnnouncementManager().processAnnouncement(TabHomeActivity.this, "");
            }

            @Override
            public void onSuccess(VersionJson versionJson) {
                super.onSuccess(versionJson);
                if (versionJson != null && !new AnnouncementManager().processAnnouncement(TabHomeActivity.this, versionJson.getAppInitInfo())) {
                    TabHomeActivity.this.checkVersion(versionJson);
                    handleAppInit(versionJson.getAppInitInfo());
                }
            }
        });
    }

    public int getCurrentTab() {
        return currentTab;
    }

    // Creates the API lazily if onCreate has not run yet; onCreate uses the overload with false as
    // its third argument.
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAppForeground() {
        // Each return to the foreground starts a new VersionChecker check.
        LogUtil.d(TAG, "onAppForeground");
        new VersionChecker().checkVersion();
    }

    @Override
    public void onAppBackground() {
        LogUtil.d(TAG, "onAppBackground");
    }

    // Injected by ButterKnife.bind in onCreate and null before it runs.
    @BindView(R.id.tab_drawlayout)
    ConsumerDrawLayout mDrawerLayout;

    @BindView(R.id.car_progress_ll)
    AutoLinearLayout carProgressLl;
    @BindView(R.id.recommend_gift_ll)
    AutoLinearLayout recommendGiftLl;
    @BindView(R.id.shop_introduce)
    AutoLinearLayout shopIntroduce;
    @BindView(R.id.car_insurance_service)
    AutoLinearLayout mCarInsuranceService;

    @BindView(R.id.user_ll)
    AutoLinearLayout user_ll;
    @BindView(R.id.contact_we)
    AutoLinearLayout contactWe;
    @BindView(R.id.other_setting)
    AutoLinearLayout otherSetting;
    @BindView(R.id.about_wechat)
    AutoLinearLayout aboutWechat;

    @BindView(R.id.user_avater)
    ImageView userAvater;
    @BindView(R.id.user_phone_number)
    TextView userPhoneNumber;
    @BindView(R.id.user_tips)
    TextView userTips;
    @BindView(R.id.tab_fragment_recommend_iv)
    ImageView mRecommendIv;
    @BindView(R.id.tab_layout)
    AutoLinearLayout tabLayout;
    @BindView(R.id.my_message)
    AutoLinearLayout myMessage;

    private IWXAPI wxApi;
    private yx personalCenterFragment;
    private boolean carJumpWeb = false;

    // Static handle to the live home activity, set in onCreate and onResume and cleared in
    // onDestroy.
    public static TabHomeActivity instance;
    /** The React host that the React Native pages (RNBaseFragment) start in, with the app's modules. */
    public com.facebook.react.ReactInstanceManager reactInstanceManager;
    private String jumpFlutterSwitch;

    // One map shared by every Flutter fragment built here; onCreate puts open_source into it
    // first.
    private final Map<String, Object> flutterParams = new HashMap<>();
    // Default source tag, overwritten with the same value when the recommend tab is tapped.
    public static String sourceTag = "APPBM";

    public void onFlagUpdated(Boolean aBoolean) {

    }
}
