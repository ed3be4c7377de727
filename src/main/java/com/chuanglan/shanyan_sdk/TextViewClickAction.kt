/*
 * An AspectJ around-closure that unpacks its four-slot state array and forwards it to
 * RadioClickHandler.handleClick, always returning null.
 */
package com.chuanglan.shanyan_sdk

import org.aspectj.lang.JoinPoint
import android.view.View
import android.widget.TextView
import org.aspectj.runtime.internal.AroundClosure

open class TextViewClickAction(onClick: Array<Any>) : AroundClosure(onClick) {
    override fun run(objects: Array<Any>): Any? {
        // Slots must hold the handler, TextView, listener and join point, in this order.
        val aroundState = state
        RadioClickHandler.handleClick(
            aroundState[0] as RadioClickHandler,
            aroundState[1] as TextView, aroundState[2] as View.OnClickListener,
            aroundState[3] as JoinPoint
        )
        return null
    }
}
