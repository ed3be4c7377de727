/*
 * Wraps CommonActivity's setOnClickListener call as an around-advice closure. The state array
 * holds the activity, button, listener and join point in that order, and run ignores its own
 * arguments, casts that state to call CommonActivity.bindClickListener, and returns null.
 */
package com.dortania.consumer.controller.web;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class SetClickListenerClosure  extends AroundClosure {

    public SetClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        CommonActivity.bindClickListener(((CommonActivity) state[0] ),
                ((TextView) state[1] ),
                ((View.OnClickListener) state[2] ),
                ((JoinPoint) state[3] ));
        return null;
    }
}
