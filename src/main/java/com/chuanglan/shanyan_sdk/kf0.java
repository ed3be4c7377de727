package com.chuanglan.shanyan_sdk;

/**
 * View tag of an item whose exposure is tracked: a() is the exposure id.
 */
public class kf0 {
    private final String exposureId;

    public kf0(String exposureId) {
        this.exposureId = exposureId;
    }

    public String a() {
        return exposureId;
    }
}
