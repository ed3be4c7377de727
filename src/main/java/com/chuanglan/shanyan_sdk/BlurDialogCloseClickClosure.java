/*
 * Holds the state the aspect packs (dialog, close ImageView, listener, join point) and, on run,
 * lets BlurDialog.bindCloseClick make the woven setOnClickListener call.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that performs BlurDialog's close-button setOnClickListener call. */
public class BlurDialogCloseClickClosure extends AroundClosure {
    public BlurDialogCloseClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts fix the order of the state array. A different order fails with
        // ClassCastException.
        Object[] state = this.state;
        BlurDialog.bindCloseClick((BlurDialog) state[0], (ImageView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
