/*
 * Holds a lambda's arity and chooses its string form by whether a completion continuation was
 * given.
 */
package com.chuanglan.shanyan_sdk

import kotlin.coroutines.Continuation

internal abstract class ArityLambda(override val arity: Int,completion: Continuation<Any?>?) : kotlin.coroutines.jvm.internal.b(completion), FunctionBase<Any?>{

    /**
     * Passing null here makes toString take the reflection-based rendering branch.
     */
    constructor(arity: Int) : this(arity,null)

    override fun toString(): String =
        if (completion == null)
            ReflectionHelper.renderLambdaToString(this)

        else
            super.toString()
}
