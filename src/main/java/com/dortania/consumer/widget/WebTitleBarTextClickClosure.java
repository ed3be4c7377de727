/*
 * AroundClosure that replays WebTitleBar's finish-text click binding, passing its stored state to
 * bindFinishTextClick_aroundBody2 when advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class WebTitleBarTextClickClosure extends AroundClosure {
    public WebTitleBarTextClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow initViews' finishState array: bar, TextView, listener, JoinPoint. The
        // args parameter is ignored.
        WebTitleBar.bindFinishTextClick_aroundBody2((WebTitleBar) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
