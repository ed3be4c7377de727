package com.chuanglan.shanyan_sdk

import kotlin.reflect.KClass

open class ReflectionFactory {

    /**
     * Returns a [KClass] instance corresponding to the given Java [Class] instance.
     */
    open fun createKClass(c: Class<*>): KClass<*> = ClassReference(c)

    /**
     * Returns a [KPackage] instance corresponding to the given Java [Class] instance,
     * representing a file or multiple files.
     */
    open fun createKPackage(c: Class<*>, moduleName: String): KPackage =
        PackageReference(c, moduleName)

    /**
     * Returns a string representation of a Java lambda.
     */
    open fun renderLambdaToString(lambda: FunctionBase<*>): String {
        // Takes the first generic interface, e.g. kotlin.jvm.functions.Function1<...>, and strips
        // the package prefix to leave Function1<...>.
        val str = lambda.javaClass.genericInterfaces[0].toString()
        return if (str.startsWith("kotlin.jvm.functions.")) str.substring("kotlin.jvm.functions.".length) else str
    }

    /**
     * Casts and forwards to the FunctionBase overload, so both overloads render identically.
     */
    open fun renderLambdaToString(lambda: Lambda<*>): String =
        renderLambdaToString(lambda as FunctionBase<*>)

    /**
     * Returns the same reference; no wrapping object is created.
     */
    open fun asKFunction(reference: kotlin.jvm.internal.b): KFunctionReference {
        return reference
    }

    open fun asKProperty(property: kotlin.jvm.internal.c): KPropertyReference {
        return property
    }
}
