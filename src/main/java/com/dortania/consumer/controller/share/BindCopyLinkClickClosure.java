/*
 * Carries one setOnClickListener call for the copy link view: run ignores its args, passes state
 * slots 0–3 (binding, view, listener, join point) to bindCopyLinkClick and returns null.
 */
package com.dortania.consumer.controller.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class BindCopyLinkClickClosure extends AroundClosure {
    public BindCopyLinkClickClosure(Object[] conf) {
        super(conf);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WXDialogFragment_ViewBinding.bindCopyLinkClick((WXDialogFragment_ViewBinding) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
