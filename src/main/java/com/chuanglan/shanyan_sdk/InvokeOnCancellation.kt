/*
 * Wraps a cancellation handler so that it runs at most once: the compare-and-set from 0 to 1 on
 * _invoked lets only the first invoke through, even across threads.
 */
package com.chuanglan.shanyan_sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnCancellation(private val handler: (cause: Throwable?) -> Unit) : CancelHandler() {
    // 通过原子操作保证处理器只被调用一次
    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler(cause)
    }

    private companion object {
        /**
         * The updater finds the field by name, so _invoked must stay a volatile Int with exactly
         * this name.
         */
        private val invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellation::class.java, "_invoked")
    }
}
