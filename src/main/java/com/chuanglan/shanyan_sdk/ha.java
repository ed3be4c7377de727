package com.chuanglan.shanyan_sdk;

import android.app.Activity;

/**
 * Called once from the home screen's onCreate. What it set up is not visible from its caller or
 * any file beside it, so it does nothing.
 */
public class ha {
    public static void a(Activity activity) {
    }
}
