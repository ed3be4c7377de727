// Stand-in for Tencent Matrix (matrix-android-commons, not served): one background handler for
// the trace work.
package com.tencent.matrix.util;

import android.os.Handler;
import android.os.HandlerThread;

public final class MatrixHandlerThread {
    private static Handler defaultHandler;

    private MatrixHandlerThread() {
    }

    public static synchronized Handler getDefaultHandler() {
        if (defaultHandler == null) {
            HandlerThread thread = new HandlerThread("matrix_default_thread");
            thread.start();
            defaultHandler = new Handler(thread.getLooper());
        }
        return defaultHandler;
    }
}
