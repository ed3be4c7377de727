/*
 * AroundClosure whose run, reached when the advice proceeds, casts its captured state by position
 * to fragment, text view, click listener and join point and forwards them to
 * WeChatLoginFragment.setTextClickListener.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class TextClickJoinPoint extends AroundClosure {
    public TextClickJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatLoginFragment.setTextClickListener((WeChatLoginFragment) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
