/*
 * Computes a lazy value by compare-and-set on _value. Racing threads may each run the initializer,
 * but only the first successful write is kept, and every caller returns that stored value.
 */
package com.chuanglan.shanyan_sdk

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * 当第一次访问 value 属性的时候，会通过初始化 lambda initializer 对这个委托进行初始化操作
 * 在第一次初始化之后，会把初始化得到的值保存在 _value 属性里，initializer 委托也会被置空，方便进行垃圾回收。
 *
 * 当多个线程同时访问这个属性的时候，只会有一个线程有机会初始化这个委托，其他线程都会返回同一个值
 *
 */
internal class SafeLazyImpl<out T>(initializer: () -> T) : Lazy<T>,
    Serializable {
    /**
     * Volatile, so a null written after a successful set is seen by other threads, which then just
     * read _value.
     */
    @Volatile
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UNINITIALIZED

    private val finalValue: Any? = _value

    override val value: T
        get() {
            val _v1 = _value
            // Identity comparison against the sentinel, so a stored null is still treated as
            // initialized and no atomic step is needed.
            if (_v1 !== UNINITIALIZED) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            val initializerValue = initializer
            // if we see null in initializer here, it means that the value is already set by another thread
            if (initializerValue != null) {
                val newValue = initializerValue()
                // Only the thread that first replaces the sentinel wins; a losing thread discards
                // its own result and reads _value below.
                if (valueUpdater.compareAndSet(this, UNINITIALIZED, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            // Reached when another thread has already stored the value.
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization writes a SerializedLazy holding the computed value, so serializing forces
     * initialization.
     */
    private fun writeReplace(): Any = SerializedLazy(value)

    companion object {
        // The field name string must match the declared volatile _value field, or newUpdater
        // throws.
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater<SafeLazyImpl<*>, Any>(
            SafeLazyImpl::class.java,
            Any::class.java,
            "_value"
        )
    }
}
