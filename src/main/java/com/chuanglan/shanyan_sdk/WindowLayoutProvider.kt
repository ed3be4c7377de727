/*
 * Exposes the shared WindowMetricsCalculator to Java callers as a static method.
 */
package com.chuanglan.shanyan_sdk

import androidx.window.layout.WindowMetricsCalculator

object WindowLayoutProvider {
    @JvmStatic
    fun getWindowLayout():WindowMetricsCalculator {
        return WindowMetricsCalculator.getOrCreate()
    }
}
