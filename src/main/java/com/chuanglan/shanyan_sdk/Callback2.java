/*
 * Single-method callback that receives one value of type T.
 */
package com.chuanglan.shanyan_sdk;

public interface Callback2<T> {
    void call(T obj);
}
