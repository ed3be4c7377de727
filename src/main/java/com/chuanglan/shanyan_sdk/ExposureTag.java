package com.chuanglan.shanyan_sdk;

/**
 * View tag of an item whose exposure is tracked: getExposureId() is the exposure id.
 */
public class ExposureTag {
    private final String exposureId;

    public ExposureTag(String exposureId) {
        this.exposureId = exposureId;
    }

    public String getExposureId() {
        return exposureId;
    }
}
