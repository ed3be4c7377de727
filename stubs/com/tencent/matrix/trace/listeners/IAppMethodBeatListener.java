// Stand-in for Tencent Matrix (matrix-trace-canary, not served): told when an activity first gets
// window focus.
package com.tencent.matrix.trace.listeners;

public interface IAppMethodBeatListener {
    void onActivityFocused(String activityName);
}
