package com.chuanglan.shanyan_sdk

import com.dortania.core.cores.utils.CorePersistenceUtil

/**
 * App-wide events for the app's pages, by name: the last of each is kept with its parameters;
 * and the app's initial configuration from the version answer, kept in the preferences.
 */
object AppInitInfoStore {
    private val events = HashMap<String, Map<String, Any?>>()

    @JvmStatic
    fun onEvent(name: String, params: Map<String, Any?>) {
        events[name] = params
    }

    @JvmStatic
    fun save(appInitInfo: String) {
        CorePersistenceUtil.setParam("appInitInfo", appInitInfo)
    }
}
