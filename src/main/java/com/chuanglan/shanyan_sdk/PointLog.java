/*
 * A thin wrapper over android.util.Log whose only state is the static debug switch, which gates
 * the three debug methods.
 */
package com.chuanglan.shanyan_sdk;

import android.util.Log;

/**
 * The point tracker's log: debug/debugFormat/debugf only while debug (setDebug) is on, warn and error always.
 */
public final class PointLog {
    private static boolean debug;

    private PointLog() {
    }

    /**
     * Applies to every later debug call, from any caller.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    /**
     * The message is formatted only when debug is on, so the arguments cost no formatting
     * otherwise.
     */
    public static void debugFormat(String tag, String format, Object... args) {
        if (debug) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void debugf(String tag, String format, Object... args) {
        debugFormat(tag, format, args);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
