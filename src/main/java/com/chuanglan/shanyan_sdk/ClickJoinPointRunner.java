/*
 * Closure that lets the click aspect proceed: run ignores its args and passes the four captured
 * state values (aspect, image view, listener, join point) to setOnClickListenerBody.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import android.widget.ImageView;

import org.aspectj.runtime.internal.AroundClosure;

public class ClickJoinPointRunner extends AroundClosure {

    public ClickJoinPointRunner(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ViewClickAspect target = (ViewClickAspect)state[0];
        ImageView imageView = (ImageView)state[1];
        ViewClickAspect.setOnClickListenerBody(target, imageView, (View.OnClickListener)state[2], (JoinPoint) state[3]);
        return null;
    }

}
