// Stand-in for Tencent Matrix (matrix-trace-canary, not served): the calling thread's stack as
// text, for log lines.
package com.tencent.matrix.trace.util;

public final class Utils {
    private Utils() {
    }

    public static String getStack() {
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            text.append("at ").append(element).append('\n');
        }
        return text.toString();
    }
}
