package com.chuanglan.shanyan_sdk;

/**
 * Told when the point tracker has started.
 */
public interface PointTrackerStartCallback {
    void onStartOver();
}
