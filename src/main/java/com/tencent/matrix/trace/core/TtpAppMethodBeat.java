/*
 * Records instrumented method calls on the main thread into a buffer of packed longs. When the
 * outermost traced call runs for at least the configured threshold, it hands a time-ordered copy
 * of that buffer to TtpAnalyseTask on the Matrix handler thread. Instrumented code calls i on
 * entry and o on exit. Both do nothing until onStart has allocated the buffer and captured the
 * main thread, and both stop again once onStop lowers the status. Only a message's first entry is
 * stored, at slot 0, and each exit fills the next slot. Because i and o return early off the main
 * thread, they write the buffer, index and depth only from that thread.
 */
package com.tencent.matrix.trace.core;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.tencent.matrix.AppActiveMatrixDelegate;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.listeners.IAppMethodBeatListener;
import com.tencent.matrix.trace.tracer.TtpAnalyseTask;
import com.tencent.matrix.trace.util.TraceDataUtils;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.util.MatrixHandlerThread;
import com.tencent.matrix.util.MatrixLog;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public class TtpAppMethodBeat implements BeatLifecycle {

    public static boolean isDev = false;

    private static final String TAG = "Matrix.TtpAppMethodBeat";
    /**
     * Capacity of the trace buffer; when writes run past it they wrap back to slot 1, so slot 0
     * keeps the start entry.
     */
    private static final int BUFFER_ENTRY_SIZE = 10000;
    private static final Object statusLock = new Object();
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_STARTED = 2;
    private static final int STATUS_STOPPED = -1;
    /**
     * Volatile so i and o see the state without locking; STATUS_STOPPED is below STATUS_STARTED,
     * which is what makes their status < STATUS_STARTED check reject a stopped tracer.
     */
    private static volatile int status = STATUS_DEFAULT;

    private static boolean isEvilMethodTraceEnable;
    private static long[] sBuffer;
    private static Set<String> sFocusActivitySet = new HashSet<>();
    private static HashSet<IAppMethodBeatListener> listeners = new HashSet<>();
    /**
     * Last written buffer slot, or -1 when no message is being traced.
     */
    private static int sIndex = -1;
    private static long sMsgStartTime = -1;
    private static Thread sMainThread;
    private static TtpAppMethodBeat sInstance;

    /**
     * Ids at or above this are dropped; the limit keeps an id within the 20 bits placed at bit 43
     * by mergeData.
     */
    private static final int METHOD_ID_MAX = (1 << 20) - 1; // methodid max
    private static final int DEFAULT_ID = -1;

    private static int startMethodId = DEFAULT_ID;
    private static int startMethodCount = DEFAULT_ID;
    private static int sDepth = DEFAULT_ID;
    /**
     * Until the constructor runs, this default means no call is ever slow enough to be posted.
     */
    private static long evilThresholdMs = Long.MAX_VALUE;

    private TtpAppMethodBeat(TraceConfig traceConfig) {
        evilThresholdMs = traceConfig.getEvilThresholdMs();
        isEvilMethodTraceEnable = traceConfig.isEvilMethodTraceEnable();
    }

    public static void at(Activity activity, boolean hasFocus) {
        final String activityName = activity.getClass().getName();
        // This local shadows the static status field and only feeds the log text.
        String status = "detach";
        if (hasFocus) {
            // Set.add returns false for an activity already focused, so listeners hear about each
            // activity once until it loses focus.
            if (sFocusActivitySet.add(activityName)) {
                synchronized (listeners) {
                    for (IAppMethodBeatListener listener : listeners) {
                        listener.onActivityFocused(activityName);
                    }
                }
                status = "attach";
                MatrixLog.i(TAG, "[at] visibleScene[%s] has %s focus!", getVisibleScene(), status);
            }
        } else {
            if (sFocusActivitySet.remove(activityName)) {
                MatrixLog.i(TAG, "[at] visibleScene[%s] has %s focus!", getVisibleScene(), status);
            }
        }
    }

    public void addListener(IAppMethodBeatListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(IAppMethodBeatListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static long getDiffTime() {
        return sMsgStartTime;
    }

    public static TtpAppMethodBeat getInstance() {
        return sInstance;
    }

    /**
     * Double-checked creation, so the config only takes effect on the first call; later configs
     * are not applied.
     */
    public static TtpAppMethodBeat getInstance(TraceConfig traceConfig) {
        if (sInstance == null) {
            synchronized (TtpAppMethodBeat.class) {
                if (sInstance == null) {
                    sInstance = new TtpAppMethodBeat(traceConfig);
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean isAlive() {
        return status == STATUS_STARTED;
    }

    @Override
    public void onStart() {
        synchronized (statusLock) {
            if (status != STATUS_STARTED) {
                MatrixLog.i(TAG, "[onStart] preStatus:%s", status, Utils.getStack());
                realExecute();
                // realExecute is what allocates the buffer, so this guards against starting
                // without one.
                if (sBuffer == null) {
                    throw new RuntimeException(TAG+" sBuffer == null");
                }
                status = STATUS_STARTED;
            } else {
                MatrixLog.w(TAG, "[onStart] current status:%s", status);
            }
        }
    }

    @Override
    public void onStop() {
        synchronized (statusLock) {
            if (status == STATUS_STARTED) {
                MatrixLog.i(TAG, "[onStop] %s", Utils.getStack());
                status = STATUS_STOPPED;
            } else {
                MatrixLog.w(TAG, "[onStop] current status:%s", status);
            }
        }
    }

    public static String getVisibleScene() {
        return AppActiveMatrixDelegate.INSTANCE.getVisibleScene();
    }

    /**
     * Called on method entry; only main-thread calls are recorded.
     */
    public static void i(int methodId) {
        if (!isEvilMethodTraceEnable || status < STATUS_STARTED) {
            return;
        }
        if (methodId >= METHOD_ID_MAX) {
            return;
        }
        if (Thread.currentThread() != sMainThread) {
            return;
        }

        // Depth rises on every entry, even unrecorded ones, so each exit entry carries its nesting
        // level; the first entry of a message brings it from -1 to 0.
        sDepth++;
        if (sIndex == DEFAULT_ID) {
            startMethodId = methodId;
            startMethodCount = 1;
            sMsgStartTime = SystemClock.uptimeMillis();

            mergeData(methodId, ++sIndex, true);
        } else {
            // Counts recursive re-entries of the start method so that o ends the message only on
            // its outermost return.
            if (methodId == startMethodId) {
                startMethodCount++;
            }
        }
    }

    private static boolean sHasResetBuffer = false;

    /**
     * Packs the in/out flag, method id, depth and timestamp into one buffer entry.
     */
    private static long mergeData(int methodId, int index, boolean isIn) {
        long trueId = 0;
        if (isIn) {
            trueId |= 1L << 63;
        }
        // The first entry reuses the start time so that slot 0 and sMsgStartTime agree exactly.
        long ts = index == 0 ? sMsgStartTime : SystemClock.uptimeMillis();

        // Layout: bit 63 marks an entry, bits 43 to 62 hold the method id, bits 27 to 42 the
        // depth, and the low 27 bits the uptime in milliseconds.
        trueId |= (long) methodId << 43;
        trueId |= (long) sDepth << 27;
        trueId |= ts & 0x7FFFFFF;
        // On overflow, writing restarts at slot 1 and the flag tells postAnalyseTask to reorder
        // the wrapped data.
        if (index>=sBuffer.length) {
            Log.w(TAG, "TtpAppMethodBeat mergeData index>=" + sBuffer.length + " startMethodId=" + startMethodId
                    + " o methodId=" + methodId + ",reset buffer. ");
            sIndex = 1;
            index = 1;
            sHasResetBuffer = true;
        }
        sBuffer[index] = trueId;
        return ts;
    }

    /**
     * Called on method exit; posts an analyse task once the outermost method returns too slowly.
     */
    public static void o(int methodId) {
        if (!isEvilMethodTraceEnable || status < STATUS_STARTED) {
            return;
        }
        if (methodId >= METHOD_ID_MAX) {
            return;
        }
        // Without a start time no message is open, so exits from calls entered before tracing
        // began are skipped.
        if (sMsgStartTime == -1) {
            return;
        }
        if (Thread.currentThread() != sMainThread) {
            return;
        }
        long ts = mergeData(methodId, ++sIndex, false);
        sDepth--;
        if (methodId == startMethodId) {
            startMethodCount--;
            if (startMethodCount == 0) {
                // Uses the unmasked times, e.g. start 1000 ms and exit 1750 ms give a cost of 750,
                // which is posted when the threshold is 700.
                long cost = ts - sMsgStartTime;
                if (cost >= evilThresholdMs) {
                    postAnalyseTask(cost);
                }
                // Reset happens after postAnalyseTask, which still needs sIndex and the wrap flag
                // to build its copy.
                sHasResetBuffer = false;
                sDepth = DEFAULT_ID;
                sIndex = DEFAULT_ID;
                sMsgStartTime = DEFAULT_ID;
            }
        }
    }

    private static void postAnalyseTask(long costMs) {
        long[] copyData;
        if (!sHasResetBuffer) {
            copyData = new long[sIndex + 1];
            System.arraycopy(sBuffer, 0, copyData, 0, sIndex + 1);
        } else {
            // Rebuilds chronological order. With length 10000 and sIndex 5, slots 6 to 9999 go to
            // 1 to 9994, then slots 1 to 5 go to 9995 to 9999, and slot 0 stays first.
            copyData = new long[sBuffer.length];
            copyData[0] = sBuffer[0];
            int left = sIndex + 1;
            int right = copyData.length - left;
            // copy right area  left+1 - copy.len
            System.arraycopy(sBuffer, left, copyData, 1, right);
            // copy left
            System.arraycopy(sBuffer, 1, copyData, right + 1, sIndex);
        }
        String visibleScene = TtpAppMethodBeat.getVisibleScene();
        // The task gets a new array, so later writes by the main thread do not change the data
        // being analysed.
        MatrixHandlerThread.getDefaultHandler().post(new TtpAnalyseTask(visibleScene, copyData, costMs));
    }

    private static void printfData(long[] copyData) {
        StringBuilder builder = new StringBuilder();
        for (long trueId : copyData) {
            int methodId = TraceDataUtils.getMethodId(trueId);
            long time = TraceDataUtils.getTimeTtp(trueId);
            long depth = TraceDataUtils.getDepth(trueId);
            boolean isIn = TraceDataUtils.isIn(trueId);
            builder.append("\n ," + "isIn=" + isIn + " m=" + methodId + " d=" + depth + " time=" + time);
        }
        String str = builder.toString();
        // Caps the log message at 1000 characters.
        if (str.length() > 1000) {
            str = str.substring(0, 1000) + "……";
        }
        Log.d(TAG, "printfData [" + str + "]");
    }

    private static void realExecute() {
        MatrixLog.i(TAG, "[realExecute] timestamp:%s", System.currentTimeMillis());
        sBuffer = new long[BUFFER_ENTRY_SIZE];
        sMainThread = Looper.getMainLooper().getThread();
    }

    private static void realRelease() {
        synchronized (statusLock) {
            // Releases only from the default state, so a started or stopped tracer keeps its
            // buffer.
            if (status == STATUS_DEFAULT) {
                MatrixLog.i(TAG, "[realRelease] timestamp:%s", System.currentTimeMillis());
                sBuffer = null;
                status = STATUS_DEFAULT;
            }
        }
    }

    /**
     * The argument is not read; the index always returns to -1, so the next recorded entry starts
     * a new message at slot 0.
     */
    public static void resetIndex(int idx) {
        sIndex = DEFAULT_ID;
    }

}
