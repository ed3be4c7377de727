/*
 * Tracks when the app goes to the background and comes back, and on a return after more than five
 * minutes opens SplashActivity with a cached splash ad. Leaving is detected in onActivityStopped,
 * with an AppForegroundUtil check, and in onTrimMemory; each sets a flag and stamps
 * frontToBackTime. The next onActivityResumed that sees a flag clears it, stamps backToFrontTime
 * and asks canShowAd. The state and both timestamps are static and shared by every tracker, while
 * the two flags belong to the instance whose callbacks and onTrimMemory are in use.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dortania.consumer.bean.response.SplashResult;
import com.dortania.consumer.controller.splash.SplashActivity;

import consumer.ttpc.com.httpmodule.config.BlueLog;

import java.io.IOException;

public class AppLifecycleTracker {

    /**
     * Set by onTrimMemory and cleared by the next resume that acts on it.
     */
    private boolean appInBackground = false;
    private boolean activityStopped = false;
    public static String channel = "default";
    public static int sourceType;


    /**
     * Sets static values, including the splash cache directory that loadCachedSplash reads, so a
     * tracker must be constructed before that method is used.
     */
    public AppLifecycleTracker(Context context, String channelId, int type) {
        channel = channelId;
        SplashCache.dirPath = Tools.getSplashCacheDir();
        sourceType = type;
    }

    private static final int STATE_ONSTART = 0;
    private static final int STATE_BACK_TO_FRONT = 1;
    private static final int STATE_FRONT_TO_BACK = 2;


    /**
     * Holds one of the three STATE_ constants; only STATE_BACK_TO_FRONT allows an ad.
     */
    private static int appState = STATE_ONSTART;
    private static long backToFrontTime = 0;
    private static long frontToBackTime = 0;


    /**
     * True only right after a return whose gap exceeds 300000 ms (5 * 60 * 1000). Example: left at
     * 1000000 and back at 1400000 gives 400000, so true; back at 1200000 gives 200000, so false.
     */
    public static boolean canShowAd() {
        BlueLog.d("LifecycleCallbacks", " canShowAd  sAppState = " + appState + " backToFrontTime = " + backToFrontTime + " frontToBackTime = " + frontToBackTime + "  backToFrontTime - frontToBackTime = " + (backToFrontTime - frontToBackTime) + " (backToFrontTime - frontToBackTime) > 5 * 60 * 1000 = " + ((backToFrontTime - frontToBackTime) > 5 * 60 * 1000));
        return appState == STATE_BACK_TO_FRONT && (backToFrontTime - frontToBackTime) > 5 * 60 * 1000;
    }

    public static SplashResult loadCachedSplash() {

        SplashResult splash = null;
        try {
            Log.d("存储路径", SplashCache.dirPath);
            // Only IOException is caught, giving null; any other failure while reading or casting
            // the stored object propagates.
            splash = (SplashResult) SerializeUtil.deserialize(SerializeUtil.readFile(SplashCache.dirPath, SplashCache.fileName));
        } catch (IOException e) {
            Log.d("SplashDemo", "SplashActivity 获取本地序列化闪屏失败" + e.getMessage());
        }
        return splash;
    }


    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BlueLog.d("LifecycleCallbacks", "  onActivityCreated name = " + activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                BlueLog.d("LifecycleCallbacks", "  onActivityStarted name = " + activity.getClass().getName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("LifecycleCallbacks", "  onActivityResumed name = " + activity.getClass().getName());
                // Either signal counts as one return. Both are cleared, so later resumes that only
                // move between the app's activities take the else branch and reset the state to
                // STATE_ONSTART.
                if (appInBackground || activityStopped) {
                    appInBackground = false;
                    activityStopped = false;

                    appState = STATE_BACK_TO_FRONT;
                    backToFrontTime = System.currentTimeMillis();
                    BlueLog.d("LifecycleCallbacks", " onActivityResumed backToFrontTime = " + backToFrontTime);

                    BlueLog.e("LifecycleCallbacks", "onResume: STATE_BACK_TO_FRONT");

                    boolean isCanShowAd = canShowAd();
                    BlueLog.e("LifecycleCallbacks", "onResume: isCanShowAd = " + isCanShowAd);

                    // Reads the cache twice, once to test for null and once for the image URL; a
                    // cached splash with no image URL opens nothing.
                    if (isCanShowAd && loadCachedSplash() != null) {
                        if (TextUtils.isEmpty(loadCachedSplash().getAdImgUrl())) {
                            return;
                        }
                        BlueLog.e("LifecycleCallbacks", "onResume: open   SplashActivity  ");
                        Intent intent = new Intent(activity, SplashActivity.class);
                        intent.putExtra(SplashActivity.isFinishExtraKey, true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }

                } else {
                    appState = STATE_ONSTART;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                BlueLog.d("LifecycleCallbacks", "  onActivityPaused name = " + activity.getClass().getName());


            }

            @Override
            public void onActivityStopped(Activity activity) {
                BlueLog.d("LifecycleCallbacks", "  onActivityStopped name = " + activity.getClass().getName());
                // Only a stop that leaves the app out of the foreground, per AppForegroundUtil,
                // counts as leaving; a stop while moving between the app's own activities resets
                // the state instead.
                if (!AppForegroundUtil.isAppForeground(activity)) {
                    appState = STATE_FRONT_TO_BACK;
                    frontToBackTime = System.currentTimeMillis();
                    BlueLog.d("LifecycleCallbacks", " onActivityStopped frontToBackTime = " + frontToBackTime);
                    activityStopped = true;
                    BlueLog.e("LifecycleCallbacks", "onStop: STATE_FRONT_TO_BACK");
                } else {
                    appState = STATE_ONSTART;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                BlueLog.d("LifecycleCallbacks", "  onActivitySaveInstanceState name = " + activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                BlueLog.d("LifecycleCallbacks", "  onActivityDestroyed name = " + activity.getClass().getName());
            }
        });

    }


    public void onTrimMemory(int level, Context context) {
        BlueLog.d("LifecycleCallbacks", " onTrimMemory   level  = " + level);
        // UI_HIDDEN and BACKGROUND mark the app hidden and break out to stamp the time below.
        // COMPLETE only refreshes the flag from a foreground check and returns without stamping or
        // changing the state, and any other level changes nothing.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND: {
                appInBackground = true;
                break;
            }
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE: {

                appInBackground = !AppForegroundUtil.isAppForeground(context);
                return;
            }
            default: {
                return;
            }
        }

        if (appInBackground) {
            // Overwrites any earlier stamp, so the gap canShowAd checks runs from the latest
            // background signal.
            frontToBackTime = System.currentTimeMillis();
            BlueLog.d("LifecycleCallbacks", " frontToBackTime = " + frontToBackTime);
            appState = STATE_FRONT_TO_BACK;

            BlueLog.e("LifecycleCallbacks", "onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND");
        } else {
            appState = STATE_ONSTART;

        }

    }

}
