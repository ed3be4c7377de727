package com.chuanglan.shanyan_sdk;

import com.google.gson.Gson;

/**
 * Reads the JSON arguments of a bridge call into their bean.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
