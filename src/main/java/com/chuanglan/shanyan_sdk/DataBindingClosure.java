/*
 * AspectJ around closure whose run ignores its argument. It calls
 * ClickAspect.setOnClickListenerBody with the aspect, ImageView, listener and join point, in that
 * order, from state.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import android.widget.ImageView;

import org.aspectj.runtime.internal.AroundClosure;

public class DataBindingClosure extends AroundClosure {
    public DataBindingClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickAspect.setOnClickListenerBody((ClickAspect) state[0], (ImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
