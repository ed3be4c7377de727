/*
 * Callback interface whose single method receives a Result object.
 */
package com.chuanglan.shanyan_sdk;

public interface OnResultListener {
    void onResult(Result result);
}
