package com.chuanglan.shanyan_sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Packs a point's params for upload as {"d": JSON text of the params}. The point's app id, time
 * and action id and the config's encoding (PointTracker.getConfigInt) are handed in; this
 * version writes the plain JSON for every encoding, and PointParamDecoder reads it back.
 */
public final class PointParamEncoder {
    private PointParamEncoder() {
    }

    public static Map encode(Integer encoding, String appId, long timestamp, String actionId, Map params) {
        Map<String, Object> packed = new HashMap<>();
        packed.put("d", JsonUtils.toJson(params));
        return packed;
    }
}
