/*
 * Lazily created single wrapper over the private preferences file named by PREFERENCES, reading
 * and writing typed values in it.
 */
package com.dortania.consumer.tools;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to the app's settings file (the one CorePersistenceUtil keeps). */
public class SharedPrefsUtil {

    /** CoreENVConfig's settings file. */
    private static final String PREFERENCES = "config_preferences";

    private static SharedPrefsUtil instance;
    private final SharedPreferences preferences;

    private SharedPrefsUtil(Context context) {
        // The application context is kept, not the caller's, so the singleton does not hold on to
        // an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Being synchronized keeps two threads from each building an instance on the first call.
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() changes the in-memory values at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
