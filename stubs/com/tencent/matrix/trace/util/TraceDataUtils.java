// Stand-in for Tencent Matrix (matrix-trace-canary, not served): reads the fields of one trace
// buffer entry as TtpAppMethodBeat packs it (bit 63 in/out, bits 43-62 method id, bits 27-42
// depth, bits 0-26 time).
package com.tencent.matrix.trace.util;

public final class TraceDataUtils {
    private TraceDataUtils() {
    }

    public static boolean isIn(long trueId) {
        return (trueId >>> 63) == 1;
    }

    public static int getMethodId(long trueId) {
        return (int) ((trueId >> 43) & 0xFFFFF);
    }

    public static long getDepth(long trueId) {
        return (trueId >> 27) & 0xFFFF;
    }

    public static long getTimeTtp(long trueId) {
        return trueId & 0x7FFFFFF;
    }
}
