package com.tencent.matrix.trace.tracer;

import android.util.Log;

import com.tencent.matrix.trace.util.TraceDataUtils;

/**
 * Reports one slow main-thread message: the visible scene, its cost, and the methods entered
 * and left in the trace buffer, as a log line.
 */
public class TtpAnalyseTask implements Runnable {
    private static final String TAG = "Matrix.TtpAnalyseTask";

    private final String scene;
    private final long[] data;
    private final long cost;

    public TtpAnalyseTask(String scene, long[] data, long cost) {
        this.scene = scene;
        this.data = data;
        this.cost = cost;
    }

    @Override
    public void run() {
        StringBuilder text = new StringBuilder();
        text.append("scene=").append(scene).append(" cost=").append(cost).append("ms");
        for (long trueId : data) {
            text.append('\n').append(TraceDataUtils.isIn(trueId) ? "in  " : "out ")
                    .append("m=").append(TraceDataUtils.getMethodId(trueId))
                    .append(" d=").append(TraceDataUtils.getDepth(trueId))
                    .append(" t=").append(TraceDataUtils.getTimeTtp(trueId));
        }
        Log.w(TAG, text.toString());
    }
}
