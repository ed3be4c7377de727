package com.chuanglan.shanyan_sdk;

/**
 * Hands the WeChat share result (WXEntryActivity) to the callback of the pending share:
 * 2 done, -2 cancelled, anything else failed.
 */
public class WxShareResultHandler {
    private static final WxShareResultHandler INSTANCE = new WxShareResultHandler();

    private ShareCallback callback;

    public static WxShareResultHandler getInstance() {
        return INSTANCE;
    }

    void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public void handleResult(int code) {
        ShareCallback pending = callback;
        callback = null;
        if (pending == null) {
            return;
        }
        if (code == 2) {
            pending.onSuccess();
            pending.onFinish();
        } else if (code == -2) {
            pending.onCancel();
        } else {
            pending.onFailure("share failed: " + code);
        }
    }
}
