package com.chuanglan.shanyan_sdk;

import android.util.Log;

/**
 * The point tracker's log: a/b/d only while debug (e) is on, c and g always.
 */
public final class PointLog {
    private static boolean debug;

    private PointLog() {
    }

    public static void e(boolean isDebug) {
        debug = isDebug;
    }

    public static void a(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void b(String tag, String format, Object... args) {
        if (debug) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void d(String tag, String format, Object... args) {
        b(tag, format, args);
    }

    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.e(tag, msg);
    }
}
