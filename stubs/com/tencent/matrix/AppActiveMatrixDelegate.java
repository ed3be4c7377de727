// Stand-in for Tencent Matrix (matrix-android-commons, not served): the scene (activity class
// name) last resumed, tracked once init has registered its callbacks.
package com.tencent.matrix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Records only the class name of the activity last resumed, which stays empty until then and is
 * kept after the app leaves the foreground; Matrix's delegate also tracks whether the app is in
 * the foreground.
 */
public enum AppActiveMatrixDelegate {
    INSTANCE;

    private volatile String visibleScene = "";

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                visibleScene = activity.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public String getVisibleScene() {
        return visibleScene;
    }
}
