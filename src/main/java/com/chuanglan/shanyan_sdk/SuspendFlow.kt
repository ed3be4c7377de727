package com.chuanglan.shanyan_sdk

/**
 * 数据流：通过 [collect] 将流中的值逐个交给收集器处理。
 */
public interface Flow<out T> {

    /**
     * 收集流，并将流中收集到的每一个值交给指定的收集器来处理。
     */
    public suspend fun collect(collector: FlowCollector<T>)
}
