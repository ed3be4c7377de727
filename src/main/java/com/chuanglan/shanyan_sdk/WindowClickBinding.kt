/*
 * An AspectJ around-closure whose run reads indices 0 to 3 of its state array as the
 * TextClickBinder, the TextView, its OnClickListener and the JoinPoint, and passes them to
 * setOnClickListenerAroundBody.
 */
package com.chuanglan.shanyan_sdk

import org.aspectj.lang.JoinPoint
import android.view.View
import android.widget.TextView
import org.aspectj.runtime.internal.AroundClosure

class WindowClickBinding(state: Array<Any?>?) : AroundClosure(state) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state
        val textView = state[1] as TextView
        val callbackDetouring = state[2] as View.OnClickListener
        val hookInfo = state[3] as JoinPoint
        TextClickBinder.setOnClickListenerAroundBody(
            state[0] as TextClickBinder,
            textView,
            callbackDetouring,
            hookInfo
        )
        return null
    }
}
