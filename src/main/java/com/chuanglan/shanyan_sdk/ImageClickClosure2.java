/*
 * Around closure whose run ignores its argument and calls
 * ImageClickBinder.invokeSetOnClickListener with the state given at construction, which must hold
 * the binder, ImageView, listener and join point in that order.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import android.widget.ImageView;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure2 extends AroundClosure {

public ImageClickClosure2(Object[] args) {
    super(args);
}

@Override
public Object run(Object[] args) {
    Object[] state = this.state;
    ImageClickBinder.invokeSetOnClickListener((ImageClickBinder) state[0], (ImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
    return null;
}
}
