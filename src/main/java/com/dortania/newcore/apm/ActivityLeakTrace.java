/*
 * Singleton that reports activities still reachable after they are destroyed. startTrace registers
 * lifecycle callbacks on the application once. Each onActivityDestroyed hands the activity to
 * watch, which keeps only a weak reference and posts a check to the main thread. After the delay
 * the check requests garbage collection and finalization. If the activity is still reachable, the
 * callback gets a message with its class name.
 */
package com.dortania.newcore.apm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

import java.lang.ref.WeakReference;

/**
 * Watches destroyed activities: one that is still reachable some seconds after a garbage collection
 * is reported to the callback as leaked.
 */
public class ActivityLeakTrace {

    /**
     * Used both as the post delay and in the reported message, so the two always agree.
     */
    private static final long CHECK_DELAY_MS = 5000;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ActivityLeakTrace instance;

    /**
     * Bound to the main looper, so checks run on the main thread whichever thread called
     * startTrace.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ILeakTraceCallback leakTraceCallback;

    /**
     * Read and written only inside synchronized startTrace, so repeated calls register the
     * callbacks once.
     */
    private boolean started;

    public interface ILeakTraceCallback {
        void onActivityLeak(String info);
    }

    private ActivityLeakTrace() {
    }

    public static ActivityLeakTrace getInstance() {
        if (instance == null) {
            synchronized (ActivityLeakTrace.class) {
                if (instance == null) {
                    instance = new ActivityLeakTrace();
                }
            }
        }
        return instance;
    }

    public void setLeakTraceCallback(ILeakTraceCallback leakTraceCallback) {
        this.leakTraceCallback = leakTraceCallback;
    }

    /**
     * Registers with the application once.
     */
    public synchronized void startTrace() {
        // When there is no context yet, started stays false, so a later call can still register.
        if (started || CommonApplicationLike.context == null) {
            return;
        }
        Application application = (Application) CommonApplicationLike.context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                watch(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        started = true;
    }

    private void watch(Activity activity) {
        // A weak reference lets the watch itself not keep the activity alive. The name is taken
        // now because the reference may be cleared by check time.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        final String name = activity.getClass().getName();
        handler.postDelayed(() -> {
            Runtime.getRuntime().gc();
            System.runFinalization();
            // The callback is read when the check runs, so one set after the destroy is still
            // used; with no callback set, a leak goes unreported.
            if (reference.get() != null && leakTraceCallback != null) {
                leakTraceCallback.onActivityLeak("Activity leak: " + name + " still referenced "
                        + CHECK_DELAY_MS + " ms after onDestroy");
            }
        }, CHECK_DELAY_MS);
    }
}
