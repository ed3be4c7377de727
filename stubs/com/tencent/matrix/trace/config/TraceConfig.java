// Stand-in for Tencent Matrix (matrix-trace-canary, not served): the trace settings the method
// beat reads, slow-method threshold and switch.
package com.tencent.matrix.trace.config;

public class TraceConfig {
    private final long evilThresholdMs;
    private final boolean evilMethodTraceEnable;

    public TraceConfig(long evilThresholdMs, boolean evilMethodTraceEnable) {
        this.evilThresholdMs = evilThresholdMs;
        this.evilMethodTraceEnable = evilMethodTraceEnable;
    }

    public long getEvilThresholdMs() {
        return evilThresholdMs;
    }

    public boolean isEvilMethodTraceEnable() {
        return evilMethodTraceEnable;
    }
}
