/*
 * AroundClosure for binding the get-code button: when the advice proceeds, run casts its four
 * state slots by position and calls setGetCodeClickListener, which attaches the stored debouncing
 * listener to the view.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class GetCodeBindClick extends AroundClosure {
    public GetCodeBindClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatLoginFragment_ViewBinding.setGetCodeClickListener((WeChatLoginFragment_ViewBinding) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
