/*
 * Extends the simple error listener so that, after the inherited handling runs, status 201 also
 * posts event 8738 with the server message.
 */
package com.dortania.consumer.service;

import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.newcore.network.SimpleHttpErrorListener;

/**
 * 网络请求回调，状态201时发送需要认证的事件
 *
 */
public abstract class ConsumerHttpListener<T, R> extends SimpleHttpErrorListener<T, R> {

    @Override
    public void onError(int errorStatu,final R rawResult, String message) {
        super.onError(errorStatu, rawResult, message);
        if(errorStatu == 201)
            CoreEventCenter.postMessage(8738,message);
    }
}
