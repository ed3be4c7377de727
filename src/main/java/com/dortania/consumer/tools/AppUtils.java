package com.dortania.consumer.tools;

import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.Tools;

/** Screen sizes and the soft keyboard for the sell-car screens (the work is done by Tools). */
public class AppUtils {

    public static int getScreenHeight(Context context) {
        return Tools.getScreenHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return Tools.getStatusBarHeight(context);
    }

    public static void hideSoftInput(Context context, View view) {
        Tools.hideKeyboardForView(context, view);
    }
}
