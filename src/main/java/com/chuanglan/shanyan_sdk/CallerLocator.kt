/*
 * Captures the current stack with a new Exception and returns whatever StackTraceUtils.findCaller
 * picks from it for TraceTarget's simple name, possibly null.
 */
package com.chuanglan.shanyan_sdk

class CallerLocator {
    /**
     * 获取调用者的 StackTraceElement。
     *
     * @return 调用者的 StackTraceElement
     */
    fun getCallerElement(): StackTraceElement? {
        return StackTraceUtils.findCaller(
            Exception(),
            TraceTarget::class.java.simpleName
        )
    }
}
