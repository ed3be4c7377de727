package com.chuanglan.shanyan_sdk;

/**
 * Transaction ids of WeChat requests: the type followed by the time, so that each is unique.
 */
public class ka {
    public static String a(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
