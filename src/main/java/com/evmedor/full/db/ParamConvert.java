package com.evmedor.full.db;

import com.chuanglan.shanyan_sdk.jc0;

import java.util.Map;

/**
 * Converts Map values to String and back, both through jc0.
 */
public class ParamConvert {

    public String Map2String(Map strings) {
        return jc0.f(strings);
    }

    public Map String2Map(String strings) {
        return jc0.b(strings, Map.class);
    }
}
