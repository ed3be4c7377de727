/*
 * Starts a suspend lambda, with or without a receiver, by creating its coroutine, wrapping it with
 * the dispatcher from the completion's context and resuming it with Unit. The result or failure
 * arrives at completion.
 */
package com.chuanglan.shanyan_sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * 从 Kotlin 运行时启动协程
 */
public object CoroutineLauncher {
    @JvmStatic
    public fun <T> (suspend () -> T).startCoroutine(completion: Continuation<T>) =
        createCoroutineUnintercepted(completion).intercepted().resumeWith(Result.success(Unit))
    @JvmStatic
    public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(receiver: R, completion: Continuation<T>): Unit =
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}
