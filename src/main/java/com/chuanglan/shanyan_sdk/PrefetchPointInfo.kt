package com.chuanglan.shanyan_sdk

/** Payload of the one-key login prefetch point: the SDK's answer code. */
data class PrefetchPointInfo(val code: Int)
