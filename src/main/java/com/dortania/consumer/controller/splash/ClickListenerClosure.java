/*
 * Holds the arguments of an intercepted setOnClickListener call on the splash image so the around
 * advice can later perform that call by passing them to SplashActivity.setImageClickListener.
 */
package com.dortania.consumer.controller.splash;

import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs the splash image's setOnClickListener call. */
public class ClickListenerClosure extends AroundClosure {
    public ClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold, in this order, the activity, the image view, the listener and
        // the join point, or the casts below fail.
        Object[] state = this.state;
        SplashActivity.setImageClickListener((SplashActivity) state[0], (ImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
