/*
 * Error listener that keeps the base class's handling and, only for error type 201, also posts the
 * message text to CoreEventCenter under event 8738.
 */
package com.dortania.consumer.service.api;

import com.dortania.core.cores.event.CoreEventCenter;
import com.dortania.newcore.network.SimpleHttpErrorListener;

public abstract class ConsumerHttpListener<T, R> extends SimpleHttpErrorListener<T, R> {

    @Override
    public void onError(int type, R data, String message) {
        super.onError(type, data, message);
        if (type == 201) {
            CoreEventCenter.postMessage(8738, message);
        }
    }
}
