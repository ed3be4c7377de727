/*
 * Singleton lifecycle callback that keeps a weak reference to the latest created or resumed
 * activity and counts started activities. Listeners are notified of foreground when the count goes
 * from 0 to 1, and of background when it drops back to 0. The listener list is copy-on-write, so
 * iterating it during notification tolerates changes.
 */
package com.dortania.newcore.patchmanager.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks the app's activities (registered by CommonApplicationLike): the resumed activity, and
 * whether any is started; listeners hear when the app goes to the foreground or background.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    public interface IAppRunningListener {
        void onAppForeground();

        void onAppBackground();
    }

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<IAppRunningListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Weak so a destroyed activity is not kept alive; it starts empty, so getCurrentActivity
     * returns null until an activity is created.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedCount;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public boolean isAppInForeground() {
        return startedCount > 0;
    }

    public void addAppRunningListener(IAppRunningListener listener) {
        // A listener added twice is still notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Moving from A to B, B starts (count 2) before A stops (count 1), so no background event
        // fires in between.
        if (startedCount == 1) {
            for (IAppRunningListener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going negative when a stop arrives without a counted
        // start.
        if (startedCount > 0) {
            startedCount--;
            if (startedCount == 0) {
                for (IAppRunningListener listener : listeners) {
                    listener.onAppBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared; a newer one that replaced it stays.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
        // An activity that registered itself as a listener is dropped when it is destroyed.
        listeners.remove(activity);
    }
}
