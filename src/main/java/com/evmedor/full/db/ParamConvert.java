package com.evmedor.full.db;

import com.chuanglan.shanyan_sdk.JsonUtils;

import java.util.Map;

/**
 * Converts Map values to String and back, both through JsonUtils.
 */
public class ParamConvert {

    public String Map2String(Map strings) {
        return JsonUtils.toJson(strings);
    }

    public Map String2Map(String strings) {
        return JsonUtils.fromJson(strings, Map.class);
    }
}
