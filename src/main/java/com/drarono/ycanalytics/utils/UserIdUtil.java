package com.drarono.ycanalytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made on first use and kept in the app's preferences, so events of one install share
 * it.
 */
public final class UserIdUtil {
    private static final String PREFS = "ycanalytics";
    private static final String KEY_USER_ID = "userId";

    private UserIdUtil() {
    }

    public static synchronized String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
