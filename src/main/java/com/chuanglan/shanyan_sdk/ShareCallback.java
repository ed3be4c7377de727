package com.chuanglan.shanyan_sdk;

/**
 * Share result callback of the share module (ShareManager): onCancel cancelled, onFinish finished (the sheet may close),
 * onFailure failed with a message, onSuccess succeeded.
 */
public interface ShareCallback {
    void onCancel();

    void onFinish();

    void onFailure(String msg);

    void onSuccess();
}
