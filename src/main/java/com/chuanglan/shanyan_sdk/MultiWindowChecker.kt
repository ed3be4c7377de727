/*
 * Reads an activity's multi-window state, with the NewApi lint warning suppressed.
 */
package com.chuanglan.shanyan_sdk

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("NewApi")
object MultiWindowChecker {

    fun isInMultiWindowMode(activity: Activity): Boolean = activity.isInMultiWindowMode
}
