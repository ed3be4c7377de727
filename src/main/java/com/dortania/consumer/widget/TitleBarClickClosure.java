/*
 * AroundClosure that replays TitleBar's right-icon click binding, passing its stored state to
 * bindRightIvClick_aroundBody0 when advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TitleBarClickClosure extends AroundClosure {
    public TitleBarClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow setRightListener's state array: bar, icon, listener, JoinPoint. The
        // args parameter is ignored.
        TitleBar.bindRightIvClick_aroundBody0((TitleBar) state[0], (ImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
