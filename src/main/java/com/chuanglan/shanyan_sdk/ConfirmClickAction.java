/*
 * Holds the aspect's state (fragment, confirm TextView, listener, join point) and, on run, lets
 * AdviserDialogFragment.bindConfirmClick make the woven setOnClickListener call.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs AdviserDialogFragment's confirm-button setOnClickListener call. */
public class ConfirmClickAction extends AroundClosure {
    public ConfirmClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts fix the order of the state array. run ignores its own args.
        Object[] state = this.state;
        AdviserDialogFragment.bindConfirmClick((AdviserDialogFragment) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
