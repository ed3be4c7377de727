/*
 * Holds process-wide static state: the "config_preferences" SharedPreferences, the application
 * context and a list of open activities. configurationEnvironment must run before the other
 * helpers, since it creates both sp and the activity list.
 */
package com.dortania.core.cores.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class CoreENVConfig {
    private static String CONFIG_PREFERENCES = "config_preferences";
    public static SharedPreferences sp;
    public static Context appContext;
    public static boolean isMockStatus;
    public static List<Activity> activitys;
    public static CoreGlobleSaxParser xmlParser;
    public static Application application;

    public static void configurationEnvironment(Context context) {
        sp = context.getSharedPreferences(CONFIG_PREFERENCES, Context.MODE_PRIVATE);
        appContext = context;
        activitys = new ArrayList<Activity>();
    }

    public static void addCurrentActivity(Activity activity) {
        activitys.add(activity);
    }

    public static void removeCurrentActivity(Activity activity) {
        activitys.remove(activity);
    }

    public static void setSaxParseService(CoreGlobleSaxParser xmlParser) {
        CoreENVConfig.xmlParser = xmlParser;
    }

    public static boolean currentRequestTypeIsMock(String baseUrl) {
        if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) {
            return true;
        }
        return false;
    }
}
