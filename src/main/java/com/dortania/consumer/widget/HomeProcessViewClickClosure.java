/*
 * AroundClosure that keeps the arguments of a HomeProcessView.bindStepClick call and replays them
 * when AspectJ advice proceeds.
 */
package com.dortania.consumer.widget;

import android.view.View;
import android.widget.LinearLayout;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeProcessViewClickClosure extends AroundClosure {
    public HomeProcessViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must be the view, the step LinearLayout, the listener, then the
        // JoinPoint. The args parameter is ignored.
        HomeProcessView.bindStepClick((HomeProcessView) state[0], (LinearLayout) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
