/*
 * AspectJ AroundClosure whose constructor keeps the captured arguments in state, so that run can
 * later forward them to TabHomeActivity.bindClickListener.
 */
package com.dortania.consumer.controller.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TabHomeClickDispatch01 extends AroundClosure {
    public TabHomeClickDispatch01(Object[] objs) {
        super(objs);
    }

    // Unpacks the woven call's arguments and invokes the original method.
    @Override
    public Object run(Object[] objs) {
        Object[] state = this.state;
        // The objs argument is ignored. State must hold the activity, view, listener and join
        // point in that order, or a cast fails.
        TabHomeActivity.bindClickListener((TabHomeActivity) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
