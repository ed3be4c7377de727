/*
 * Carries a captured call for a WXDialogFragment: run ignores its args, casts state slots 0–3 to
 * fragment, TextView, listener and join point in that order, passes them to
 * applyCloseClickListener and returns null.
 */
package com.dortania.consumer.controller.share;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyCloseClickClosure extends AroundClosure {
    public ApplyCloseClickClosure(Object[] conf) {
        super(conf);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WXDialogFragment.applyCloseClickListener((WXDialogFragment) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
