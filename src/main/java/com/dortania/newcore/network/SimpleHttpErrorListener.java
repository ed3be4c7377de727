package com.dortania.newcore.network;

import android.text.TextUtils;

import com.dortania.core.cores.utils.CoreToast;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

import consumer.ttpc.com.httpmodule.httpcore.HttpListener;

/**
 * Listener of an HttpTask's launch(target, listener): an error shows its message; success and the
 * end do nothing unless overridden.
 */
public abstract class SimpleHttpErrorListener<T, R> implements HttpListener<T, R> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int errorCode, R errorResult, String message) {
        if (!TextUtils.isEmpty(message)) {
            CoreToast.showToast(CommonApplicationLike.context, message);
        }
    }

    @Override
    public void onFinal() {
    }
}
