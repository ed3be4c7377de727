package com.dortania.consumer.controller.login;

import android.view.View;

import com.chuanglan.shanyan_sdk.ak0;
import com.dortania.consumer.widget.XCRoundRectImageView;

/**
 * Runs LoginActivity.bindImageCodeClick later; state order is activity, XCRoundRectImageView,
 * listener, ak0 join point. The args passed to run are unused.
 */
public class LoginRoundImageClickAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public LoginRoundImageClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        LoginActivity.bindImageCodeClick((LoginActivity) closureState[0], (XCRoundRectImageView) closureState[1],
                (View.OnClickListener) closureState[2], (ak0) closureState[3]);
        return null;
    }

}
