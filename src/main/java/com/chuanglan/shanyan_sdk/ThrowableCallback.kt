/*
 * Adapts a plain function to a CancelHandler: invoke and handleThrowable both pass the cause,
 * possibly null, to it.
 */
package com.chuanglan.shanyan_sdk

private class ThrowableCallback(private val callback: (Throwable?) -> Unit) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        handleThrowable(cause)
    }

    override fun handleThrowable(cause: Throwable?) {
        callback(cause)
    }
}
