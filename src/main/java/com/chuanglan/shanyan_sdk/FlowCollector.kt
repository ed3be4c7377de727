/*
 * Defines a suspending sink that receives values one at a time through emit.
 */
package com.chuanglan.shanyan_sdk

internal interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
