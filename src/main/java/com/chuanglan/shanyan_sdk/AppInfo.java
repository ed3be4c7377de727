/*
 * Caches the app version name and a channel value in static fields. init fills both once from a
 * context, and a second init call throws.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dortania.consumer.base.ConsumerApplicationLike;

public class AppInfo {

    private static String channel;
    private static String versionName;
    public static boolean initialized = false;


    private static String appTag = "android_ttp_personal";

    public static String getAppTag() {
        return appTag;
    }

    public static String getChannel() throws Exception {
        return loadChannel(false);
    }

    /**
     * The first call runs init, which takes the channel from DeviceIdUtil. Later calls reload it
     * from Tools.getUserId only when b is true or the cached value is empty.
     */
    public static String loadChannel(boolean b) throws Exception {
        if (!initialized) {
            init(ConsumerApplicationLike.getAppContext());
        } else if (b || TextUtils.isEmpty(channel)) {
            channel = Tools.getUserId(ConsumerApplicationLike.getAppContext());
        }

        return channel;
    }

    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            versionName = Tools.getVersionName(ConsumerApplicationLike.getAppContext());
        }

        return versionName;
    }

    public static void init(Context context) throws Exception {
        if (initialized) {
            throw new Exception("AppInfo has been init");
        }
        versionName = Tools.getVersionName(context);
        channel = DeviceIdUtil.getDeviceId(context);
        initialized = true;
    }
}
