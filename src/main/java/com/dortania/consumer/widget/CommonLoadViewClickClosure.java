/*
 * AroundClosure that holds one CommonLoadView click-listener call, so AspectJ advice can run it
 * later through proceed.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class CommonLoadViewClickClosure extends AroundClosure {
    public CommonLoadViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the state array order: two CommonLoadView values, the listener, then
        // the JoinPoint. The args parameter is ignored.
        CommonLoadView.callSetOnClickListener((CommonLoadView) state[0], (CommonLoadView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
