package com.chuanglan.shanyan_sdk

/**
 * App-wide events for the app's pages, by name: the last of each is kept with its parameters.
 */
object AppInitInfoStore {
    private val events = HashMap<String, Map<String, Any?>>()

    @JvmStatic
    fun onEvent(name: String, params: Map<String, Any?>) {
        events[name] = params
    }
}
