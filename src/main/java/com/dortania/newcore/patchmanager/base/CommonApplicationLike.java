package com.dortania.newcore.patchmanager.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The app's ApplicationLike base under the name its users import: the start-up hooks live in
 * com.evmedor.pathmanager.base.CommonApplicationLike; this adds the process-wide application
 * context and the activity tracking.
 */
public abstract class CommonApplicationLike extends com.evmedor.pathmanager.base.CommonApplicationLike {

    /**
     * The Application, set as soon as its base context is attached.
     */
    public static Context context;

    public CommonApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        context = getApplication();
        super.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        super.onCreate();
    }
}
