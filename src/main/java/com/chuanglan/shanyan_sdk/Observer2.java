/*
 * Receiver of a stream's events: each next value, an error, or completion.
 */
package com.chuanglan.shanyan_sdk;

public interface Observer2<T> {

    public abstract void onCompleted();

    public abstract void onError(Throwable e);

    public abstract void onNext(T args);
}
