package com.dortania.consumer.controller.moreWebView;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

/**
 * Runs MoreWebActivity.setRetryClickListener later; state must hold activity, TextView, listener
 * and JoinPoint in that order.
 */
public class MoreWebClickAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public MoreWebClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        MoreWebActivity.setRetryClickListener((MoreWebActivity) closureState[0], (TextView) closureState[1], (View.OnClickListener) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }

}
