/*
 * AspectJ around-closure that replays a RadioButton setOnClickListener call. run ignores its args
 * and casts state slots 0 to 3 in a fixed order, so the packed state must follow that order.
 */
package com.chuanglan.shanyan_sdk

import org.aspectj.lang.JoinPoint
import android.view.View
import android.widget.RadioButton

class RadioButtonClickClosure(args: Array<Any?>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        RadioClickHandler.setOnClickListenerAroundBody(state[0] as RadioClickHandler, state[1] as RadioButton, state[2] as View.OnClickListener, state[3] as JoinPoint)
        return null
    }
}
