package com.dortania.consumer.controller.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import com.dortania.consumer.widget.XCRoundRectImageView;

/**
 * Runs LoginActivity.bindImageCodeClick later; state order is activity, XCRoundRectImageView,
 * listener, JoinPoint join point. The args passed to run are unused.
 */
public class LoginRoundImageClickAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public LoginRoundImageClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        LoginActivity.bindImageCodeClick((LoginActivity) closureState[0], (XCRoundRectImageView) closureState[1],
                (View.OnClickListener) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }

}
