/*
 * Single-method interface for objects that accept an UpFetchListener.
 */
package com.chuanglan.shanyan_sdk;

public interface UpFetchListenerSetter {

  void setOnUpFetchListener(UpFetchListener listener);
}
