package com.chuanglan.shanyan_sdk;

import android.view.View;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** The aspect's closure for PhotoPickerPopup's album button: state holds popup, button, listener, join point. */
public class AlbumClickClosure extends AroundClosure {

    public AlbumClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PhotoPickerPopup.bindAlbumClick((PhotoPickerPopup) state[0], (TextView) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
