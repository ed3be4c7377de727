/*
 * Keeps the Application passed to init in a static field for later lookup, and reads the app's
 * display label through a context's package manager.
 */
package com.dortania.newcore.patchmanager.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The application the patch manager was started with, and the app's label.
 */
public class Utils {

    private static Application application;

    /**
     * Must run before getApplication, which otherwise returns null; a later call replaces the
     * stored app.
     */
    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
