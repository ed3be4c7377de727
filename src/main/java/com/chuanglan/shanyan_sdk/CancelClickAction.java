/*
 * Holds the aspect's state (fragment, cancel TextView, listener, join point) and, on run, lets
 * AdviserDialogFragment.bindCancelClick make the woven setOnClickListener call.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs AdviserDialogFragment's cancel-button setOnClickListener call. */
public class CancelClickAction extends AroundClosure {
    public CancelClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts fix the order of the state array. run ignores its own args.
        Object[] state = this.state;
        AdviserDialogFragment.bindCancelClick((AdviserDialogFragment) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
