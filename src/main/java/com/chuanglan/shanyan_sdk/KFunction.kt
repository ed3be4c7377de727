/*
 * Describes a callable function for reflection. It can be invoked with positional arguments
 * through call or with a parameter map through callBy. It also exposes its parameters, return
 * type, type parameters, visibility and its final, open, abstract and suspend flags.
 */
package com.chuanglan.shanyan_sdk

import kotlin.reflect.KType
import kotlin.reflect.KVisibility

/**
 * Extends Annotated, so every function description also carries the members that interface
 * declares.
 */
interface KFunction<out R> : Annotated {

    /**
     * 使用指定的参数调用此函数，其函数将与接收者一起传递
     */
    fun call(vararg args: Any?, ): R

    /**
     * 使用指定的参数调用此函数。
     * 与在每个参数的特定位置上使用 [call] 不同，使用所有可能的参数（也可用可选的参数）调用 [callBy]，
     * 因此，任何参数都是可选的
     *
     */
    fun callBy(args: Map<Any, Any>,): R

    /**
     * 此函数的所有必需参数类型，包括接收者和扩展接收者
     */
    val parameters: List<Any>
    /**
     * 此函数的返回类型
     */
    val returnType: KType

    /**
     * 该函数的所有类型参数类型；如果该函数不是泛型函数，则为空
     */
    val typeParameters: List<Any>

    /**
     * 此函数的可见性，如果未公开可见，则分别为[KVisibility.PROTECTED]
     * [KVisibility.INTERNAL] [KVisibility.PRIVATE]，如果可见性未知，则为null
     */
    val visibility: KVisibility?

    /**
     * 如果此函数是终极版，则为true
     */
    val isFinal: Boolean

    /**
     * 如果此函数为开放，则为true
     */
    val isOpen: Boolean

    /**
     * 如果此函数是抽象的，则为true
     */
    val isAbstract: Boolean

    /**
     * 如果此函数是挂起函数，则为真
     */
    val isSuspend: Boolean
}
