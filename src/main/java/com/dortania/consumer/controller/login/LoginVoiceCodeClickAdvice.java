package com.dortania.consumer.controller.login;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

/**
 * Runs LoginActivity.bindVoiceCodeClick later; state order is activity, TextView, listener, JoinPoint
 * join point. The args passed to run are unused.
 */
public class LoginVoiceCodeClickAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public LoginVoiceCodeClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        LoginActivity.bindVoiceCodeClick((LoginActivity) closureState[0], (TextView) closureState[1],
                (View.OnClickListener) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }

}
