/*
 * Sends share messages to QQ, Weibo or WeChat from one shared instance and turns each platform's
 * answer into ShareCallback calls. QQ reports through a listener made for each call. Weibo takes
 * two steps: shareToWeibo keeps its API and callback in fields that handleActivityResult reads
 * later. WeChat gets its callback through WxShareResultHandler, which is set before the request is
 * sent. For QQ and Weibo, success calls onSuccess then onFinish, while failure and cancel call
 * only onFailure or onCancel.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Intent;

import com.dortania.core.cores.utils.CoreToast;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Share module: sends a prepared message to QQ/QZone (shareToQQ), Weibo (shareToWeibo) or WeChat (shareToWeChat) and reports the
 * result to the caller's ShareCallback. WeChat answers through WXEntryActivity (WxShareResultHandler), Weibo through the
 * activity result (handleActivityResult).
 */
public class ShareManager {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * This is an eager singleton, so its Weibo fields hold at most one pending Weibo share at a
     * time.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    /**
     * shareToWeibo sets weiboApi and weiboCallback, and handleActivityResult reads them. A second
     * Weibo share before the first answer replaces the callback, so the first caller is never
     * called back.
     */
    private IWBAPI weiboApi;
    private ShareCallback weiboCallback;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** QQ or QZone. */
    public void shareToQQ(Activity activity, QQShareRequest request, ShareCallback callback) {
        // A new Tencent instance is created for each share, so no QQ state is kept between calls.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity);
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // onFinish follows onSuccess only here. On error or cancel the callback gets no
                // onFinish.
                callback.onSuccess();
                callback.onFinish();
            }

            @Override
            public void onError(com.tencent.tauth.UiError error) {
                callback.onFailure(error.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        };
        // toQzone picks the call, and the params bundle must match it: QQShareParams puts a single
        // imageUrl string for QQ and a list for QZone.
        if (request.toQzone) {
            tencent.shareToQzone(activity, request.params, listener);
        } else {
            tencent.shareToQQ(activity, request.params, listener);
        }
    }

    /** Weibo; the result comes back to the activity and through handleActivityResult(...). */
    public void shareToWeibo(Activity activity, WeiboMultiMessage message, ShareCallback callback) {
        weiboApi = WBAPIFactory.createWBAPI(activity);
        weiboApi.registerApp(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, ""));
        // The callback is stored before shareMessage, so an answer that arrives through
        // handleActivityResult finds it.
        weiboCallback = callback;
        weiboApi.shareMessage(activity, message, false);
    }

    /** WeChat session, timeline or mini-program, by the request's scene. */
    public void shareToWeChat(Activity activity, SendMessageToWX.Req req, ShareCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        // Without WeChat installed, only a toast shows and the callback is never called.
        if (!api.isWXAppInstalled()) {
            CoreToast.showToast("尚未安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        // The callback is registered before sendReq, so the answer that arrives through
        // WxShareResultHandler can reach it.
        WxShareResultHandler.getInstance().setCallback(callback);
        if (!api.sendReq(req)) {
            // When the request cannot be sent, -3 goes to the same handler, so the caller hears
            // about the failure through the one path used for WeChat's replies.
            WxShareResultHandler.getInstance().handleResult(-3);
        }
    }

    /** Activity results: the Weibo share answer. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked: any result with data that arrives while a
        // Weibo share is pending is handed to the Weibo SDK.
        if (weiboApi == null || weiboCallback == null || data == null) {
            return;
        }
        ShareCallback callback = weiboCallback;
        // Clearing the field before dispatch makes the answer one-shot: a later result finds no
        // callback and returns early.
        weiboCallback = null;
        weiboApi.doResultIntent(data, new WbShareCallback() {
            @Override
            public void onComplete() {
                callback.onSuccess();
                callback.onFinish();
            }

            @Override
            public void onError(UiError error) {
                callback.onFailure(error.errorMessage);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
