/*
 * Carries the listener-clearing call for the wechat view: run ignores its args, passes state slots
 * 0–3 (binding, view, null listener, join point) to unbindWechatClick and returns null.
 */
package com.dortania.consumer.controller.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class UnbindWechatClickClosure extends AroundClosure {
    public UnbindWechatClickClosure(Object[] conf) {
        super(conf);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WXDialogFragment_ViewBinding.unbindWechatClick((WXDialogFragment_ViewBinding) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
