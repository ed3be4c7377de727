package com.chuanglan.shanyan_sdk

import com.dortania.core.cores.utils.LogUtil

/** The app's analytics events; no analytics SDK is in the app, so they go to the log. */
object SensorDataStatistics {
    fun trackLoginSuccess(source: String) {
        LogUtil.e("SensorDataStatistics", "login_success from $source")
    }
}
