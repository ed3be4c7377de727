/*
 * Reads the build's channel name from the app's manifest meta-data, and returns an empty string
 * when the key is absent or the package info cannot be read.
 */
package com.dortania.consumer.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dortania.consumer.base.ConsumerApplicationLike;

/** The distribution channel the build was made for: the manifest's UMENG_CHANNEL meta-data. */
public class ChannelUtil {

    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * Uses the application context, so callers with no Context of their own can ask once the
     * application has started.
     */
    public static String getChannel() {
        return getChannel(ConsumerApplicationLike.getAppContext());
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                // String.valueOf keeps numeric channels working: a meta-data value written as 123
                // is stored as an Integer and comes back as "123".
                return String.valueOf(info.metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
