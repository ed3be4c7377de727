/*
 * An open subclass of CoroutineDispatcherBase that adds no members of its own.
 */
package com.chuanglan.shanyan_sdk

internal open class DefaultDispatcher : CoroutineDispatcherBase()
