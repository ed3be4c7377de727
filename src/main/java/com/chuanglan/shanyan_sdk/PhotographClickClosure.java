package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The aspect's closure for PhotoPickerPopup's photograph button: state holds popup, button, listener, join point. */
public class PhotographClickClosure extends AroundClosure {

    public PhotographClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoPickerPopup.bindPhotographClick((PhotoPickerPopup) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
