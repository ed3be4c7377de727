/*
 * AroundClosure that holds one AnimationLayout click-listener call, so AspectJ advice can run it
 * later through proceed.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class AnimationLayoutClickClosure extends AroundClosure {
    public AnimationLayoutClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the state array order: two AnimationLayout values, the listener, then
        // the JoinPoint. The args parameter is ignored.
        AnimationLayout.callSetOnClickListener((AnimationLayout) state[0], (AnimationLayout) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
