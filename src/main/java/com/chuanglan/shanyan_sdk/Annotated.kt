package com.chuanglan.shanyan_sdk

/**
 * 反映注解元素。
 *
 */
public interface Annotated {
    /**
     * 返回此元素上的注解列表。
     */
    public fun getAnnotations(): List<Annotation>

}
