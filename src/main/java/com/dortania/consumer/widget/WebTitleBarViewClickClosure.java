/*
 * AroundClosure that replays WebTitleBar's left-area click binding, passing its stored state to
 * bindLeftLayoutClick_aroundBody0 when advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class WebTitleBarViewClickClosure extends AroundClosure {
    public WebTitleBarViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow initViews' leftState array: bar, view, listener, JoinPoint. The args
        // parameter is ignored.
        WebTitleBar.bindLeftLayoutClick_aroundBody0((WebTitleBar) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
