package com.dortania.core.cores.utils;

import android.util.Log;

/**
 * Log wrapper of the core module. The switch (set once by the application's initLogUtil) turns
 * the console output on and, through getLogType(), the writing of failures into the report files.
 */
public class LogUtil {

    private static boolean logType = false;

    public static void setLogType(boolean enabled) {
        logType = enabled;
    }

    public static boolean getLogType() {
        return logType;
    }

    public static void e(String tag, Object msg) {
        if (logType) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        if (logType) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
