/*
 * Reports whether the app is in the foreground by delegating to the ActivityManager singleton from
 * the patch-manager base package.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.dortania.newcore.patchmanager.base.ActivityManager;

public class AppForegroundUtil {

    public static boolean isAppForeground(Context context) {
        return ActivityManager.getInstance().isAppInForeground();
    }

}
