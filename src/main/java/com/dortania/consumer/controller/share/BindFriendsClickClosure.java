/*
 * Carries one setOnClickListener call for the friends view: run ignores its args, passes state
 * slots 0–3 (binding, view, listener, join point) to bindFriendsClick and returns null.
 */
package com.dortania.consumer.controller.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BindFriendsClickClosure extends AroundClosure {
    public BindFriendsClickClosure(Object[] conf) {
        super(conf);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WXDialogFragment_ViewBinding.bindFriendsClick((WXDialogFragment_ViewBinding) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
