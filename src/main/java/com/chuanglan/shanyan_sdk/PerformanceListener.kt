/*
 * Receives performance samples keyed by page id, with memory and CPU samples also tagged by
 * source, plus an end-of-page signal.
 */
package com.chuanglan.shanyan_sdk

/**
 * 性能监视
 *
 *
 */
interface PerformanceListener {
    fun recordFrameRate(visibleScenePageId: String, value: Float)
    fun recordMemory(visibleScenePageId: String, memorySource: String, value: Float)
    fun endPage(visibleScenePageId: String)
    fun recordDuration(visibleScenePageId: String, value: Float)
    fun recordCpu(visibleScenePageId: String, cpuSource: String, value: Float)
}
