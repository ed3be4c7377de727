/*
 * Wraps one shared Gson instance, created when the class loads, for converting objects to and from
 * JSON text.
 */
package com.chuanglan.shanyan_sdk;

import com.google.gson.Gson;

public final class JsonUtils {
    private static volatile Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * Any parse exception is printed and swallowed, so a null result can mean bad input as well as
     * an empty value.
     */
    public static <T> T fromJson(String json, Class<T> clz) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, clz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String toJson(Object obj) {
        String result = null;
        if (gson != null) {
            result = gson.toJson(obj);
        }
        return result;
    }
}
