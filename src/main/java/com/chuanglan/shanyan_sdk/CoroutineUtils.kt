/*
 * Starts suspend lambdas, or resumes an already created continuation, through
 * resumeCancellableWith after interception. If starting throws, the exception is first handed to
 * completion as a failure and then rethrown, so both the completion and the caller see it.
 */
package com.chuanglan.shanyan_sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

public object CoroutineUtils {
    private fun resumeWithException(completion: Continuation<*>, exception: Throwable): Unit {
        completion.resumeWith(Result.failure(exception)) // 包装异常
        // Because of this rethrow, callers of any of the three start methods must expect the
        // exception to escape even though completion has already received it.
        throw exception // 重新抛出异常
    }

    @JvmStatic
    public fun resumeWithUnit(intercepted: Continuation<Unit>, completion: Continuation<*>): Unit {
        try {
            intercepted.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e) // 包装异常
        }
    }

    @JvmStatic
    public fun <T> startCoroutine(suspendedBlock: suspend () -> T, completion: Continuation<T>): Unit {
        try {
            suspendedBlock.createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            resumeWithException(completion, e) // 恢复协程的异常处理
        }
    }

    @JvmStatic
    public fun <R, T> startCoroutineWithReceiver(
        suspendedBlock: suspend R.() -> T, // 识别挂起函数
        receiver: R,
        completion: Continuation<T>,
        onError: ((Throwable) -> Unit)? = null // 取消时的回调
    ) {
        try {
            // 创建携程并根据是否提供 onError 进行调用
            if (onError != null) {
                suspendedBlock.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit), onError)
            } else {
                suspendedBlock.createCoroutineUnintercepted(receiver, completion).intercepted()
                    .resumeCancellableWith(Result.success(Unit))
            }
        } catch (e: Throwable) {
            resumeWithException(completion, e) // 恢复协程的异常处理
        }
    }

}
