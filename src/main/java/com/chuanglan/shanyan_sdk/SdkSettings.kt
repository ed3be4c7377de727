package com.chuanglan.shanyan_sdk

import consumer.ttpc.com.httpmodule.httpcore.HttpManager

/**
 * Settings of the APM upload: its API goes through the app's HTTP stack (HttpManager).
 */
class SdkSettings {
    companion object {
        val apmApi: ApmApi
            get() = HttpManager.getHttpService(ApmApi::class.java)
    }
}
