/*
 * init stores in IdSdkState whether the id helper supports the application context and marks the
 * SDK as initialized. isEnabled and getOuid throw RuntimeException until init has run.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

public class SdkConfig {
    public static void init(Context context) {
        boolean sdkOn = ((IdHelper.Holder) null).instance.isSupported(context.getApplicationContext());
        IdSdkState.supported = sdkOn;
        IdSdkState.initialized = true;
    }

    public static boolean isEnabled() {
        if (IdSdkState.initialized) {
            return IdSdkState.supported;
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }

    public static String getOuid(Context context) {
        if (IdSdkState.initialized) {
            return ((IdHelper.Holder) null).instance.getId(context.getApplicationContext(), "OUID");
        } else {
            throw new RuntimeException("SDK Need Init First!");
        }
    }
}
