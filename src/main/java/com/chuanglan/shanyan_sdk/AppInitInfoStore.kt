package com.chuanglan.shanyan_sdk

import com.dortania.core.cores.utils.CorePersistenceUtil

/**
 * The app-init info of the version answer, kept for the Flutter pages (they read it through the
 * native API's getParam, key "appInitInfo"), and the app's events to the Flutter pages.
 */
object AppInitInfoStore {

    @JvmStatic
    fun save(appInitInfo: String?) {
        CorePersistenceUtil.setParam("appInitInfo", appInitInfo)
    }

    /** Sends an event to the Flutter pages through FlutterBoost. */
    @JvmStatic
    fun onEvent(name: String, params: Map<String, Any?>) {
        e30.f().h(name, params)
    }
}
