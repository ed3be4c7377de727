/*
 * Wraps one private SharedPreferences file in a lazily created, process-wide singleton that offers
 * synchronous string writes and reads.
 */
package com.drarono.ycanalytics.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    private final SharedPreferences prefs;

    private SharedPrefsHelper(Context context, String name) {
        // mode is declared below, but it is a final field with a constant initializer, so its
        // value is already in place here.
        prefs = context.getSharedPreferences(name, mode);
    }

    private final int mode = Context.MODE_PRIVATE;

    private static SharedPrefsHelper instance = null;

    /**
     * The first caller's Context creates the preferences, and later calls ignore their argument.
     */
    public static SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsHelper(context, "com_yc_shared_preferences");
        }
        return instance;
    }

    public boolean putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public String getString(String key) {
        // A missing key returns the literal "unknow" rather than null.
        return prefs.getString(key, "unknow");
    }
}
