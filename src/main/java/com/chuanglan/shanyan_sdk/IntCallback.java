/*
 * Callback that receives a single primitive int value, with no boxing.
 */
package com.chuanglan.shanyan_sdk;

public interface IntCallback {

    void accept(int value);
}
