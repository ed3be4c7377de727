package com.chuanglan.shanyan_sdk

/**
 * 可变状态
 */
internal interface MutableStateFlow<T> : StateFlow<T>, MutableSharedFlow<T>, FlowCollector<T> {

    /**
     * 设置值
     */
    fun setValue(value: T)
}
