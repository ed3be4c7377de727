package com.evmedor.full.api;

/**
 * An exposure point: a ReqApiPoint with the id of the exposed item; one row per exposure id and
 * page (unique index in FullDataBase).
 */
public class ReqApiPointForExposure extends ReqApiPoint {
    private String exposureId;

    public String getExposureId() {
        return exposureId;
    }

    public void setExposureId(String exposureId) {
        this.exposureId = exposureId;
    }
}
