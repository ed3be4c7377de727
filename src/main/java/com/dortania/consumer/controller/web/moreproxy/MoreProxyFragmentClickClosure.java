/*
 * Wraps the fragment, button, listener and join point so AspectManager can bind the reload
 * listener when it proceeds. run passes those four values to MoreProxyFragment.bindClickListener
 * and returns null.
 */
package com.dortania.consumer.controller.web.moreproxy;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class MoreProxyFragmentClickClosure extends AroundClosure {

    public MoreProxyFragmentClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] lensState = this.state;
        MoreProxyFragment.bindClickListener((MoreProxyFragment) lensState[0], (TextView) lensState[1], (View.OnClickListener)
        lensState[2], (JoinPoint) lensState[3]);
        return null;
    }
}
