// Stand-in for Tencent Matrix (matrix-android-commons, not served): formatted log lines.
package com.tencent.matrix.util;

import android.util.Log;

public final class MatrixLog {
    private MatrixLog() {
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
