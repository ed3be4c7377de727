package com.chuanglan.shanyan_sdk

import com.dortania.core.mvvm.appbase.AppRoute
import com.dortania.newcore.patchmanager.base.ActivityManager

/**
 * Opens an app screen by its route name ("login", "message") from the activity in front, through
 * AppRoute so that the screen gets its view model.
 */
object AppRouter {

    private val routes = mapOf(
        "login" to "com.dortania.consumer.controller.login.LoginActivity",
        "message" to "com.dortania.consumer.controller.personal.PersonInfoCenterActivity"
    )

    /** Returns false when the route is unknown or no activity is in front. */
    fun open(route: String): Boolean {
        val className = routes[route] ?: return false
        val activity = ActivityManager.getInstance().currentActivity ?: return false
        AppRoute.getInstance().nextController(activity, Class.forName(className), AppRoute.WITHOUT_RESULTCODE)
        return true
    }
}
