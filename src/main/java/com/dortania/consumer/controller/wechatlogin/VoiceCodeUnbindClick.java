/*
 * AroundClosure for unbinding the voice-code button: when the advice proceeds, run casts its four
 * state slots by position and calls setVoiceCodeNullListener, which sets the stored listener, null
 * as built by unbind, on the view.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class VoiceCodeUnbindClick extends AroundClosure {
    public VoiceCodeUnbindClick(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WeChatLoginFragment_ViewBinding.setVoiceCodeNullListener((WeChatLoginFragment_ViewBinding) state[0], (View) state[1], (View.OnClickListener) state[2], (JoinPoint) state[3]);
        return null;
    }
}
