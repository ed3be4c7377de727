// Stand-in for Tencent Matrix (matrix-trace-canary, not served): the lifecycle of a tracer.
package com.tencent.matrix.trace.core;

public interface BeatLifecycle {
    void onStart();

    void onStop();

    boolean isAlive();
}
