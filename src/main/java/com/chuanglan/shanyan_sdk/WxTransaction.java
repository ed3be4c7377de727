package com.chuanglan.shanyan_sdk;

/**
 * Transaction ids of WeChat requests: the type followed by the time, so that each is unique.
 */
public class WxTransaction {
    public static String build(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
