/*
 * Functional callback that receives a pair of strings.
 */
package com.chuanglan.shanyan_sdk;

@FunctionalInterface
interface KeyValueCallback {
    void accept(String s, String v);
}
