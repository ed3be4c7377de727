/*
 * An around-closure whose run takes its state array as activity, button, listener and join point,
 * in that order, passes them to FullPointKitActivity.bindClickListener and returns null.
 */
package com.dortania.module_common.utils.dokits

import android.view.View
import android.widget.Button
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ClickHandlerClosure(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        FullPointKitActivity.bindClickListener(state[0] as FullPointKitActivity, state[1] as Button, state[2] as View.OnClickListener, state[3] as JoinPoint)
        return null
    }
}
