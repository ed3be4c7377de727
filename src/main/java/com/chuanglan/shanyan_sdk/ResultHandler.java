/*
 * Callback receiving a result for one index of a Composition.
 */
package com.chuanglan.shanyan_sdk;

public interface ResultHandler<T> {
    void onResult(Composition comp, int index, T result);
}
