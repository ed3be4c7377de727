package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread for the tracking and upload work: execute runs a task on it, postDelayed
 * later; removeCallbacks drops a task that has not run yet.
 */
public final class TaskRunner {
    private static TaskRunner instance;

    private final Handler handler;

    private TaskRunner() {
        HandlerThread thread = new HandlerThread("TaskRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    public TaskRunner removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
        return this;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
