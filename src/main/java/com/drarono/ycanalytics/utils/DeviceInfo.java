/*
 * Reads device and app facts from the Context for the analytics base info. Every lookup that can
 * fail returns "" instead of throwing, so callers always get a string.
 */
package com.drarono.ycanalytics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and app fields of the analytics base info. The app key and channel come from the
 * manifest meta-data YC_APPKEY and YC_CHANNEL ("" when absent).
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getAppKey(Context context) {
        return metaData(context, "YC_APPKEY");
    }

    public static String getCid(Context context) {
        return metaData(context, "YC_CHANNEL");
    }

    public static String getScale(Context context) {
        // Display density turned into text, e.g. a density of 3.0f gives "3.0".
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    public static String getBuild(Context context) {
        try {
            // The version code as text; if the package can't be found, the catch below gives ""
            // instead.
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getTeleCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator name can itself be "" when the device is not on a network; a missing
        // telephony service also gives "".
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String formatTime(long time) {
        // A new formatter is made on each call because SimpleDateFormat holds mutable state and is
        // not safe to share between threads; the time is shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(name);
            // Non-string meta-data values are turned into text, e.g. an integer value 123 gives
            // "123"; a missing bundle or key gives "".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
