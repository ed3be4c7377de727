/*
 * Callback contract with a readiness query and a result delivery taking an IdSupplierCallback.
 */
package com.chuanglan.shanyan_sdk;

public interface ResultListener {
    boolean isReady();
    void onResult(IdSupplierCallback vendorResult);
}
