/*
 * Forwards frame rate, duration, memory, CPU and page-end reports to one replaceable listener;
 * with no listener set, every report is dropped.
 */
package com.chuanglan.shanyan_sdk

object PerfMonitor {

    /**
     * Only one listener is held; assigning a new one replaces the old one.
     */
    var listener: PerformanceListener? = null

    private val maxSize = 8

    fun reportFrameRate(visibleScenePageId: String, value: Float) {
        listener?.recordFrameRate(visibleScenePageId, value)
    }


    fun reportDuration(visibleScenePageId: String, value: Float) {
        listener?.recordDuration(visibleScenePageId, value)
    }


    fun reportMemory(visibleScenePageId: String, memorySource: String, value: Float) {
        listener?.recordMemory(visibleScenePageId, memorySource, value)
    }


    fun reportCpu(visibleScenePageId: String, cpuSource: String, value: Float) {
        listener?.recordCpu(visibleScenePageId, cpuSource, value)
    }


    fun endPage(visibleScenePageId: String) {
        listener?.endPage(visibleScenePageId)
    }
}
