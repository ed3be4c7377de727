package com.dortania.consumer.tools;

import android.content.Context;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import com.chuanglan.shanyan_sdk.Tools;

/** Screen sizes, the soft keyboard and dates for the sell-car screens and the announcement. */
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

    /** The time a date text in the given pattern stands for, in milliseconds; 0 when it doesn't parse. */
    public static long dateToMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
