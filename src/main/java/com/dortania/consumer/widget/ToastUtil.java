package com.dortania.consumer.widget;

import android.content.Context;

/** The widget package's toast: the app's one toast, com.chuanglan.shanyan_sdk.ToastUtil. */
public class ToastUtil {

    public static void show(Context context, String msg, int duration) {
        com.chuanglan.shanyan_sdk.ToastUtil.show(msg, duration);
    }
}
