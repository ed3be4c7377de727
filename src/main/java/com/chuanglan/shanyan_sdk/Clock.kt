package com.chuanglan.shanyan_sdk

/**
 * Subclasses choose the time source; callers depend only on getTimeMillis().
 */
abstract class Clock {
    /**
     * Return the time according to this clock.
     */
    abstract fun getTimeMillis(): Long
}
