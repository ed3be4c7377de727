/*
 * AspectJ around-closure that replays an intercepted image click. run ignores its argument and
 * unpacks the state array given at construction in the order aspect, ImageView, click listener,
 * join point. It then calls ClickAspect.onImageClick and returns null.
 */
package com.chuanglan.shanyan_sdk;

import org.aspectj.lang.JoinPoint;
import android.widget.ImageView;

import org.aspectj.runtime.internal.AroundClosure;

public class ImageClickClosure extends AroundClosure {
    public ImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickAspect.onImageClick((ClickAspect) state[0], (ImageView) state[1], (android.view.View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
