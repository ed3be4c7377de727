/*
 * Holds the aspect's state (dialog, target Dialog, join point) and, on run, lets
 * BlurDialog.showDialog make the woven show call. run ignores its args and returns null.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs BlurDialog's Dialog.show call. */
public class BlurDialogShowClosure extends AroundClosure {
    public BlurDialogShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BlurDialog.showDialog((BlurDialog) state[0], (Dialog) state[1], (JoinPoint) state[2]);
        return null;
    }
}
