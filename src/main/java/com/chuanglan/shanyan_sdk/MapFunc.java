/*
 * A single-method function type that maps one input of type T to a result of type R.
 */
package com.chuanglan.shanyan_sdk;

public interface MapFunc<T, R> {

    R call(T t);
}
