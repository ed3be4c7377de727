/*
 * Persists one boolean under the APP_HEALTH key through PreferenceUtil, catching any exception the
 * store throws on read or write.
 */
package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.tools.PreferenceUtil;

public class AppHealth {
    public static final String KEY = "APP_HEALTH";
    // stored flag, false when missing or unreadable
    public static boolean isHealthy() {
        boolean ret = false;
        try{
            ret = PreferenceUtil.getBoolean(KEY,false);
        }catch (Exception e){
            // ignore
        }
        return ret;
    }

    public static void setHealthy(boolean healthy) {
        try{
            // A failed write is dropped silently, so isHealthy keeps returning the previously
            // stored value or false.
            PreferenceUtil.putBoolean(KEY,healthy);
        }catch (Exception e){
            // ignore
        }
    }
}
