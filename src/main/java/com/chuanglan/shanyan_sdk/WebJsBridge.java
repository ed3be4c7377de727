/*
 * Native side of an H5 page. Page calls arrive as the public methods, and each one does its native
 * work: login and logout, downloads, sharing, location, routing, title and navigation. Each answer
 * goes through callJs, which posts a script to the WebView's handler that calls
 * window.uniqueCallbacks.<function>[callbackId]. init has to run before anything else, because
 * nearly every method reads the WebView, title bar, fragment manager, activity or WeChat handle
 * that init stores. UI work is posted to the WebView's handler or run on the activity's UI thread,
 * so it happens on the main thread whichever thread the page call came in on.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortania.consumer.base.BaseServiceParams;
import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.bean.JsBridgeDownloadFileBean;
import com.dortania.consumer.bean.JsBridgeShareBean;
import com.dortania.consumer.bean.JsBridgeSharePlatformBean;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.share.WXDialogFragment;
import com.dortania.consumer.service.api.ConsumerApi;
import com.dortania.consumer.service.api.ConsumerHttpListener;
import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.core.cores.fres.listener.IResult;
import com.dortania.core.cores.utils.CoreMD5;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.cores.utils.CoreToast;
import com.dortania.core.cores.utils.LogUtil;
import com.dortania.newcore.patchmanager.base.ActivityManager;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;
import com.dortania.widget.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc H5交互接口类
 */
public class WebJsBridge implements H5Navigator {

    /**
     * Set by init. Its handler moves work onto the UI thread, and its context is cast to Activity
     * whenever the page has to be finished.
     */
    public WebView webView;
    /**
     * WeChat API handle created in init. MiniProgramConfirmListener reaches it through the bridge
     * to send mini program launch requests.
     */
    IWXAPI wxApi;
    private WebTitleBar titleBar;
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    /**
     * When true, shareContent records a share event with the analytics SDK. This class never
     * reassigns it.
     */
    private boolean analyticsEnabled = true;

    /**
     * 这个方法主要是针对 登录注销的
     */
    public void goAppLogin(String status, String callbackId) {
        // Status "1" means log out, and any other value is a login request. performLogout ends by
        // calling back here with "0", so a finished logout lands in the login branch below with
        // the same callbackId.
        if ("1".equals(status)) {
            performLogout(callbackId);
        } else {
            // Not logged in: the login page is opened and the page is answered with no data right
            // away, without waiting for the login to finish.
            if (!AppBuildInfo.isLogin(webView.getContext())) {
                AppRouter.INSTANCE.open("login");
                callJs("goAppLogin", null, callbackId);
            } else {
                notifyAppLogin(true);
                callJs("goAppLogin", null, callbackId);
            }
        }
    }

    /**
     * @desc 向H5交互层发出登录通知
     */
    public void notifyAppLogin(boolean data) {
        // Posted to the WebView's handler because evaluateJavascript has to run on the UI thread.
        webView.getHandler().post(() -> {
            // The JSON is built by hand. result is written as a boolean literal and the token is
            // quoted, with a null token turned into the text "null" by String.valueOf. For
            // example, true with token abc gives {"result":true,"token":"abc"}. The whole string
            // is then quoted again, so appLoginCallback receives one JS string, not an object.
            String json = "{\"result\":" + data + ",\"token\":" + JSONObject.quote(String.valueOf(AppBuildInfo.getToken(webView.getContext()))) + "}";
            webView.evaluateJavascript("appLoginCallback(" + JSONObject.quote(json) + ")", null);
        });
    }

    /**
     * @desc 获取app版本
     */
    public void getAppVersion(String callbackId) {
        callJs("getAppVersion", AppInfo.getVersionName(), callbackId);
    }

    /**
     * @desc 关闭当前的webView
     */
    public void closePage(String callbackId) {
        // callJs and closeActivity are posted to the same handler in this order, so the callback
        // script is queued ahead of the finish.
        callJs("closePage", null, callbackId);
        webView.getHandler().post(this::closeActivity);
    }

    /**
     * @desc 设置标题
     */
    public void updateTitle(String title, String callbackId) {
        // With no handler (the WebView isn't attached) or no title bar from init, this returns
        // without ever calling the page's callback.
        if (webView.getHandler() == null || titleBar == null) {
            return;
        }
        webView.getHandler().post(() -> updateTitleBar(title));
        callJs("updateTitle", null, callbackId);
    }

    /**
     * @desc 页面刷新
     */
    public void refreshPage(String callbackId) {
        // Here the reload is queued before the callback on the same handler, which is the reverse
        // of the order used in closePage and goBack.
        webView.getHandler().post(this::reloadPage);
        callJs("refreshPage", null, callbackId);
    }

    /**
     * @desc 获取app token
     */
    public void getAppToken(String callbackId) {
        // The raw token is the data. An empty or null token makes invokeUniqueCallback call the
        // callback with no argument.
        callJs("getAppToken", AppBuildInfo.getToken(webView.getContext()), callbackId);
    }

    /**
     * @desc 返回 api
     */
    public void goBack(String callbackId) {
        callJs("goBack", null, callbackId);
        webView.getHandler().post(this::goBackOrFinish);
    }

    /**
     * @desc 下载文件
     */
    public void downloadFile(JsBridgeDownloadFileBean fileBean, String callbackId) {
        // A missing bean, URL or type answers fail at once.
        if (fileBean == null || TextUtils.isEmpty(fileBean.getFileUrl()) || TextUtils.isEmpty(fileBean.getFileType())) {
            callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
            return;
        }

        // The type is matched by suffix, so "jpg" and "image/png" both take the image branch. pdf
        // has its own branch, and every other type answers fail.
        if (fileBean.getFileType().endsWith("jpg") || fileBean.getFileType().endsWith("png")) {
            // startsWith("http") accepts https URLs as well. Any other path answers fail with a
            // toast.
            if (fileBean.getFileUrl().startsWith("http")) {//图片下载，http路径
                CoreImageLoader.loadImage(fileBean.getFileUrl(), new IResult<Bitmap>() {

                    @Override
                    public void onResult(Bitmap result) {
                        // The default name is the current time in milliseconds plus ".jpg", used
                        // even when the type is png.
                        String defaultFileName = System.currentTimeMillis() + ".jpg";
                        String fileName = !TextUtils.isEmpty(fileBean.getFileName()) ? fileBean.getFileName() : defaultFileName;
                        // Saving needs the home activity instance as its context. Without one, the
                        // download fails with a toast.
                        if (TabHomeActivity.instance == null) {
                            CoreToast.showToast("下载失败");
                            callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
                            return;
                        }
                        // The saver's callbacks are Kotlin function types, so the helpers below
                        // return Unit, and null satisfies the Java signature.
                        ImageSaveUtil.INSTANCE.saveBitmap(result, TabHomeActivity.instance, fileName,
                                () -> saveSuccess(callbackId),
                                () -> saveFail(callbackId));
                    }
                    
                    private Unit saveSuccess(String callbackId) {
                        CoreToast.showToast("下载成功，已保存至相册/文件中");
                        callJs("downloadFile", "{\"status\":\"success\"}", callbackId);
                        return null;
                    }
                    
                    private Unit saveFail(String callbackId) {
                        CoreToast.showToast("下载失败");
                        callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
                        return null;
                    }
                });
            } else {//图片路径不规范，不为http路径
                CoreToast.showToast("路径错误");
                callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
            }
        } else if (fileBean.getFileType().endsWith("pdf")) {
            // The name may be empty here, and it is passed on unchanged along with the trailing
            // true. Success answers the page without a toast, and failure answers with one.
            PdfFileManager.INSTANCE.downloadPdf(fileBean.getFileUrl(),
                    fileBean.getFileName(),
                    () -> onDownloadSuccess(callbackId),
                    () -> onDownloadFail(callbackId),
                    true);
        } else {
            callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
        }
    }
    
    private Unit onDownloadSuccess(String callbackId) {
        callJs("downloadFile", "{\"status\":\"success\"}", callbackId);
        return null;
    }
    
    private Unit onDownloadFail(String callbackId) {
        CoreToast.showToast("下载失败");
        callJs("downloadFile", "{\"status\":\"fail\"}", callbackId);
        return null;
    }

    /**
     * @desc 加载中显示、隐藏
     */
    public void toggleLoading(boolean show, String callbackId) {
        // Requires the WebView to have been created with an Activity context, since that context
        // is cast to reach runOnUiThread. No callback is sent to the page for this call.
        Context context = webView.getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    LoadingDialog.getInstance().show();
                } else {
                    LoadingDialog.getInstance().dismiss();
                }
            }
        });
    }

    /**
     * @desc 分享
     */
    public void shareContent(JsBridgeShareBean shareBean, String callbackId) {
        if (analyticsEnabled) {
            MobclickAgent.onEvent(webView.getContext(), "invite_share");
        }

        // Only the first platform entry is used. A null bean or an empty platform list skips
        // sharing, but the page is still answered via updateShareButton below.
        if (shareBean != null && shareBean.getPlatform() != null && shareBean.getPlatform().size() > 0) {
            JsBridgeSharePlatformBean sharePlatformBean = shareBean.getPlatform().get(0);
            if (sharePlatformBean != null) {
                // A value of 1 shares straight to WeChat friends, using the share callback of a
                // new WXDialogFragment that is not shown. Any other value shows the share dialog
                // with the fields packed as arguments.
                if (shareBean.getDirectShareWXFriends() == 1) {
                    //直接分享到微信好友
                    WxShareHelper.getInstance().shareToWxFriend((Activity) webView.getContext(), shareBean, WXDialogFragment.newInstance().getShareCallback());
                } else {
                    // Empty text fields are left out of the bundle rather than stored as empty
                    // strings.
                    Bundle args = new Bundle();
                    if (!TextUtils.isEmpty(shareBean.getShareTitle())) {
                        args.putString("web_title", shareBean.getShareTitle());
                    }
                    if (!TextUtils.isEmpty(shareBean.getShareContent())) {
                        args.putString("web_desc", shareBean.getShareContent());
                    }
                    if (!TextUtils.isEmpty(sharePlatformBean.getShareUrl())) {
                        args.putString("web_url", sharePlatformBean.getShareUrl());
                    }
                    if (!TextUtils.isEmpty(shareBean.getShareImg())) {
                        args.putString("web_imageUrl", shareBean.getShareImg());
                    }
                    args.putInt("web_shareType", sharePlatformBean.getShareType());
                    // Share type 2 adds the mini program image, origin id and path keys on top of
                    // the common fields.
                    if (sharePlatformBean.getShareType() == 2) {
                        args.putString("share_wx_mini_program_bitmap_resid", sharePlatformBean.getMediaImage());
                        args.putString(WXDialogFragment.miniProgramOriginIdKey, sharePlatformBean.getOriginalId());
                        args.putString(WXDialogFragment.miniProgramPathKey, sharePlatformBean.getMediaPath());
                    }
                    WXDialogFragment wxDialog = new WXDialogFragment();
                    wxDialog.setArguments(args);
                    // Needs the fragment manager passed to init.
                    wxDialog.show(fragmentManager, WXDialogFragment.class.getName());
                }
            }
        }
        callJs("updateShareButton", null, callbackId);
    }

    /**
     * 获取屏幕信息
     */
    public void getScreenInfo(String callbackId) {
        try {
            // Converts the status bar height to a 375-wide design unit: pixels divided by (screen
            // width / 375), truncated by the int cast. For example, 72 px on a 1080 px screen
            // gives 1080 / 375 = 2.88, and 72 / 2.88 = 25.
            int statusBarHeight = (int) (DensityUtil.getStatusBarHeight(CommonApplicationLike.context) / (DensityUtil.getScreenWidth(ConsumerApplicationLike.getAppContext()) / 375F));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("statusBarHeight", statusBarHeight);
            jsonObject.put("footerBarHeight", 0);
            // 1 only when a title bar was given to init and is currently visible, otherwise 0.
            jsonObject.put("hasNativeHeader", titleBar != null && titleBar.getVisibility() == View.VISIBLE ? 1 : 0);
            callJs("getScreenInfo", jsonObject.toString(), callbackId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getLocationCoordinate(String callbackId) {
        LogUtil.d("H5NATIVE", "getLocationCoordinate");
        // If the permission prompt was shown recently, this fails at once with authStatus 0
        // instead of asking again.
        if (GPSPermissionUtils.isRecentlyPrompted()) {
            String data = "{\"status\":\"fail\",\"authStatus\":0}";
            callJs("getLocationCoordinate", data, callbackId);
        } else {
            // The location helper runs against the current activity, and its result arrives in
            // onReceiveLocation below.
            GPSPermissionUtils.getInstance().requestLocationInternal(ActivityManager.getInstance().getCurrentActivity(), new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // authStatus in the answers: 0 for no location, 2 when there is a location but
                    // no city or the JSON build fails, and 1 for success with coordinates, address
                    // and city.
                    if (null != location) {
                        if (TextUtils.isEmpty(location.getCity())) {
                            String data = "{\"status\":\"fail\",\"authStatus\":2}";
                            callJs("getLocationCoordinate", data, callbackId);
                            return;
                        }
                        JSONObject data = new JSONObject();
                        try {
                            data.put("status", "success");
                            data.put("authStatus", 1);
                            data.put("latitude", location.getLatitude());
                            data.put("longitude", location.getLongitude());
                            data.put("addressDetail", location.getAddrStr());
                            data.put("city", location.getCity());
                            callJs("getLocationCoordinate", data.toString(), callbackId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String result = "{\"status\":\"fail\",\"authStatus\":2}";
                            callJs("getLocationCoordinate", result, callbackId);
                        }
                    } else {
                        String data = "{\"status\":\"fail\",\"authStatus\":0}";
                        callJs("getLocationCoordinate", data, callbackId);
                    }
                }
            }, 2, "WGS84");
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(String types, String callbackId) {
        LogUtil.d("H5NATIVE", "getUserInfo   userInfoType = " + types);
        // Empty types return without answering the page.
        if (TextUtils.isEmpty(types)) {
            return;
        }
        // types is a comma-separated list. For example, "token,consumerId" yields an object with
        // those two keys. Entries are not trimmed, so " token" matches nothing. Unknown names are
        // ignored, and a repeated name just writes the same key again.
        String[] split = types.split(",");
        JSONObject jsonObjectResult = new JSONObject();
        for (int i = 0; i < split.length; i++) {
            String str = split[i];
            if ("token".equals(str)) {
                try {
                    jsonObjectResult.put("token", AppBuildInfo.getToken(webView.getContext()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("consumerId".equals(str)) {
                try {
                    jsonObjectResult.put("consumerId", CorePersistenceUtil.getParam("userId", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("deviceId".equals(str)) {
                try {
                    jsonObjectResult.put("deviceId", HttpConfig.getUuUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("phoneNumM".equals(str)) {
                try {
                    // When nothing is stored under phoneNumberMD, the fallback is the MD5 of a
                    // fixed string.
                    jsonObjectResult.put("phoneNumM", CorePersistenceUtil.getParam("phoneNumberMD", CoreMD5.encrypt32("demoapp")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("appId".equals(str)) {
                try {
                    jsonObjectResult.put("appId", "67");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("wxAppToken".equals(str)) {
                try {
                    jsonObjectResult.put("wxAppToken", CorePersistenceUtil.getParam("WX_APP_TOKEN_KEY", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("unionId".equals(str)) {
                try {
                    jsonObjectResult.put("unionId", CorePersistenceUtil.getParam("WX_APP_UNION_ID_KEY", ""));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The page is answered even when no name matched, in which case the data is "{}".
        callJs("getUserInfo", jsonObjectResult.toString(), callbackId);
    }


    /**
     * Must be called before any other method. It stores the views and managers the bridge relies
     * on and creates the WeChat handle from the WebView's context.
     */
    public void init(WebView webView, WebTitleBar titleBar, FragmentManager fragmentManager, FragmentActivity activity) {
        this.webView = webView;
        this.titleBar = titleBar;
        this.fragmentManager = fragmentManager;
        wxApi = WXAPIFactory.createWXAPI(webView.getContext(), "YOUR_WX_APP_ID");
        this.activity = activity;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called on a thread that
     * has one. The jump task, and with it the dialog, then runs on that thread.
     */
    public void launchMiniProgram(String userName, String path, String callbackId) {
        //弹窗确认后跳转微信小程序
        new Handler().post(new MiniProgramJumpTask(WebJsBridge.this, userName, path, callbackId));
    }

    /**
     * 跳转页面！
     *
     * @param url              跳转地址
     * @param parameters       跳转参数
     * @param keepActivityFlag 跳转后是否关闭当前H5界面
     */
    public void openPage(String url, String functionName, String callbackId, boolean keepActivityFlag, Map parameters) {
        // An empty url does nothing, and the page gets no answer. When url is set, parameters must
        // be non-null.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            // Copies each String-keyed entry into the intent extras according to its runtime type.
            // Map values become JSON strings. Entries with non-String keys or values of other
            // types (lists, nulls, other arrays) are left out.
            for (Object o : parameters.keySet()) {
                if (o instanceof String) {
                    Object valueType = parameters.get(o);
                    if (valueType instanceof String) {
                        intent.putExtra((String) o, (String) parameters.get(o));
                    } else if (valueType instanceof Boolean) {
                        intent.putExtra((String) o, ((Boolean) parameters.get(o)).booleanValue());
                    } else if (valueType instanceof Integer) {
                        intent.putExtra((String) o, ((Integer) parameters.get(o)).intValue());
                    } else if (valueType instanceof Long) {
                        intent.putExtra((String) o, ((Long) parameters.get(o)).longValue());
                    } else if (valueType instanceof Double) {
                        intent.putExtra((String) o, ((Double) parameters.get(o)).doubleValue());
                    } else if (valueType instanceof Float) {
                        intent.putExtra((String) o, ((Float) parameters.get(o)).floatValue());
                    } else if (valueType instanceof Map) {
                        intent.putExtra((String) o, JsonUtils.toJson(parameters.get(o)));
                    } else if (valueType instanceof String[]) {
                        intent.putExtra((String) o, (String[]) parameters.get(o));
                    } else if (valueType instanceof double[]) {
                        intent.putExtra((String) o, (double[]) parameters.get(o));
                    } else if (valueType instanceof long[]) {
                        intent.putExtra((String) o, (long[]) parameters.get(o));
                    } else if (valueType instanceof int[]) {
                        intent.putExtra((String) o, (int[]) parameters.get(o));
                    } else if (valueType instanceof boolean[]) {
                        intent.putExtra((String) o, (boolean[]) parameters.get(o));
                    }
                }
            }
            // Routing is started on the activity's UI thread.
            activity.runOnUiThread(() -> {
                openRouterUri(url, intent, keepActivityFlag);
            });
        }
    }

    /***
     * 跳转指定URL
     *
     * @param pageUrl
     * @param params
     * @param keepActivityFlag
     */
    private void openRouterUri(String pageUrl, Intent params, boolean keepActivityFlag) {
        // Routes with request code 2, carrying the intent built in openPage. When keepActivityFlag
        // is true, the WebView's activity is finished after routing completes, on both success and
        // error. When it is false, the page stays open either way.
        UriJumpHandler.routeForResult(activity, Uri.parse(pageUrl), 2, params, new OnCompleteListener() {

            @Override
            public void onSuccess(UriRequest request) {
                if (keepActivityFlag) {
                    webView.getHandler().post(() -> finishOnSuccess());
                }
            }

            private void finishOnSuccess() {
                Activity finishActivity = (Activity) webView.getContext();
                finishActivity.finish();
            }

            @Override
            public void onError(UriRequest request, int resultCode) {
                if (keepActivityFlag) {
                    webView.getHandler().post(() -> finishOnError());
                }
            }
            
            private void finishOnError() {
                Activity finishActivity = (Activity) webView.getContext();
                finishActivity.finish();
            }
        });
    }

    /**
     * @desc 执行返回操作
     */
    private void goBackOrFinish() {
        // Steps back through the WebView history if there is any. Otherwise it finishes the
        // hosting activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Activity goBackActivity = (Activity) webView.getContext();
            goBackActivity.finish();
        }
    }

    /**
     * @desc 执行页面刷新操作
     */
    private void reloadPage() {
        webView.reload();
    }

    /**
     * @desc 更新标题
     */
    private void updateTitleBar(String title) {
        titleBar.setTitle(title);
    }

    /**
     * @desc 关闭当前界面
     */
    private void closeActivity() {
        Activity closeActivity = (Activity) webView.getContext();
        closeActivity.finish();
    }

    /**
     * @desc 向H5交互层发送信息
     */
    public void callJs(String functionName, String data, String callbackId) {
        // Requires the WebView to be attached to a window, since its handler is used. Posting lets
        // callers on any thread answer the page on the UI thread, in the order they call.
        webView.getHandler().post(() -> invokeUniqueCallback(data, functionName, callbackId));
    }

    /**
     * @desc 执行JS回调方法
     */
    private void invokeUniqueCallback(String data, String functionName, String callbackId) {
        // callbackId is quoted as a JS string, and a null id becomes "null". Non-empty data is
        // quoted too, so the callback always receives a string. For example, {"status":"success"}
        // with id 7 runs window.uniqueCallbacks.downloadFile["7"]("{\"status\":\"success\"}").
        // functionName is inserted unescaped, so it must be a plain JS identifier.
        String callbackKey = JSONObject.quote(String.valueOf(callbackId));
        if (TextUtils.isEmpty(data)) {
            webView.evaluateJavascript("window.uniqueCallbacks." + functionName + "[" + callbackKey + "]()", null);
        } else {
            webView.evaluateJavascript("window.uniqueCallbacks." + functionName + "[" + callbackKey + "](" + JSONObject.quote(data) + ")", null);
        }
    }

    /**
     * @desc 登出操作
     */
    private void performLogout(String callbackId) {
        String token = AppBuildInfo.getToken(ConsumerApplicationLike.appContext);


        boolean isNotTokenState = TextUtils.isEmpty(token);
        // With no stored token there is no server call. The flow goes straight to the login path
        // with status "0".
        if (isNotTokenState) {
            goAppLogin("0", callbackId);
            return;
        }

        // The token is split on "|", and its first three fields are passed in order to the logout
        // request, so it has to hold at least three.
        String[] loginMsg = token.split("\\|");
        ConsumerApi api = ServiceFactory.getService();
        api.loginOut(BaseServiceParams.loginOut(loginMsg[0], loginMsg[1], loginMsg[2]))
                .launch(TabHomeActivity.instance, new ConsumerHttpListener<Object, Object>() {

                    @Override
                    public void onError(int errorCode, Object error, String message) {
                        super.onError(errorCode, error, message);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        TabHomeActivity.instance.logout();
                        // 登出后,重置 ttp_uid 为 U + uu_user_id
                        HttpConfig.setTtpUid("U" + HttpConfig.getUuUserId());
                        AppBuildInfo.clearLoginInfo();
                        goAppLogin("0", callbackId);
                    }

                    @Override
                    public void onSuccess(Object info) {
                        super.onSuccess(info);
                    }
                });
    }

}
