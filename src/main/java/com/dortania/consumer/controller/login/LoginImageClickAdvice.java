package com.dortania.consumer.controller.login;

import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;

/**
 * Runs LoginActivity.bindWeChatClick later; state order is activity, ImageView, listener, JoinPoint join
 * point. The args passed to run are unused.
 */
public class LoginImageClickAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public LoginImageClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        LoginActivity.bindWeChatClick((LoginActivity) closureState[0], (ImageView) closureState[1], (View.OnClickListener) closureState[2],
                (JoinPoint) closureState[3]);
        return null;
    }

}
