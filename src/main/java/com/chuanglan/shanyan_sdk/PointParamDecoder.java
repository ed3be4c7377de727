package com.chuanglan.shanyan_sdk;

/**
 * Reads back the "d" text that PointParamEncoder.encode wrote for a point (plain JSON in this version).
 */
public final class PointParamDecoder {
    private PointParamDecoder() {
    }

    public static String decode(Integer encoding, String appId, long timestamp, String actionId, String packed) {
        return packed;
    }
}
