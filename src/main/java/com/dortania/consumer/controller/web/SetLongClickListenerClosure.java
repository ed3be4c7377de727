/*
 * Wraps the Builder's setOnLongClickListener call as an around-advice closure. The state array
 * holds the builder, WebView, listener and join point in that order, and run ignores its own
 * arguments, casts that state to call Builder.bindLongClickListener, and returns null.
 */
package com.dortania.consumer.controller.web;

import android.view.View;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class SetLongClickListenerClosure  extends AroundClosure {

    public SetLongClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        WebViewSimplifyHelper.Builder.bindLongClickListener(((WebViewSimplifyHelper.Builder) state[0] ),
                ((WebView) state[1] ),
                ((View.OnLongClickListener) state[2] ),
                ((JoinPoint) state[3] ));
        return null;
    }
}
