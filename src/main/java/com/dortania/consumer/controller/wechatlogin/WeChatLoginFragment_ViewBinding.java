/*
 * Binds the login fragment's views and click handling, sending every setOnClickListener call
 * through an AspectJ around advice. The constructor looks up nine views into the fragment's fields
 * and, for the get-code, submit and voice-code buttons, builds a debouncing listener forwarding to
 * the fragment's onClick, then hands a closure plus that listener to
 * AspectManager.aroundSetOnClickListener. A listener is attached only if the advice runs the
 * closure, which reaches one of the static helpers below. unbind clears all nine fields and pushes
 * null listeners through the matching unbind closures. The static join-point parts must exist
 * before either path runs, which the static initializer ensures.
 */
package com.dortania.consumer.controller.wechatlogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.widget.CheckLinearLayout;
import com.dortania.consumer.widget.LoginCheckEditText;

import consumer.ttpc.com.consumer.R;

/**
 * One instance serves one fragment; a null fragment field marks the binding as already unbound.
 */
public class WeChatLoginFragment_ViewBinding implements Unbinder {
    /**
     * Static join-point descriptions, one per listener call site (bind and unbind for each of the
     * three buttons), all filled once by initJoinPoints.
     */
    private static JoinPoint.StaticPart getCodeBindPoint;
    private static JoinPoint.StaticPart getCodeUnbindPoint;
    /**
     * Set in the constructor and nulled at the start of unbind, so a second unbind finds null and
     * throws.
     */
    private WeChatLoginFragment fragment;
    /**
     * Kept so unbind can still reach the button after the fragment's own field for it has been
     * cleared.
     */
    private View getCodeView;
    /**
     * Same role as getCodeView, for the submit button.
     */
    private View submitView;
    private static JoinPoint.StaticPart submitBindPoint;
    private static JoinPoint.StaticPart submitUnbindPoint;
    private static JoinPoint.StaticPart voiceCodeBindPoint;
    private static JoinPoint.StaticPart voiceCodeUnbindPoint;
    /**
     * Same role as getCodeView, for the voice-code button.
     */
    private View voiceCodeView;

    static {
        // Runs before any constructor or unbind call, so makeJP is never handed an unset static
        // part.
        initJoinPoints();
    }

    /**
     * Any throwable, including a failed required lookup, leaves through sneakyThrow unchanged;
     * views bound before the failure are not rolled back.
     */
    public WeChatLoginFragment_ViewBinding(final WeChatLoginFragment target, View source) {
        try {
            this.fragment = target;
            target.userAvter = Utils.findRequiredViewAsType(source, R.id.user_avter, "field 'userAvter'", SimpleDraweeView.class);
            target.userInfoTips = Utils.findRequiredViewAsType(source, R.id.user_info_tips, "field 'userInfoTips'", TextView.class);
            target.fragmentLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.fragment_login_phone_et, "field 'fragmentLoginPhoneEt'", LoginCheckEditText.class);
            target.fragmentLoginCodeEt = Utils.findRequiredViewAsType(source, R.id.fragment_login_code_et, "field 'fragmentLoginCodeEt'", EditText.class);
            // The raw View is kept for the listener and this field, while castView gives the
            // fragment a TextView; both refer to the same object.
            View getCodeButton = Utils.findRequiredView(source, R.id.fragment_login_get_code, "field 'fragmentLoginGetCode' and method 'onClick'");
            target.fragmentLoginGetCode = Utils.castView(getCodeButton, R.id.fragment_login_get_code, "field 'fragmentLoginGetCode'", TextView.class);
            this.getCodeView = getCodeButton;
            // DebouncingOnClickListener drops clicks that come too close after another and passes
            // the rest to doClick, so all three buttons share the fragment's single onClick, which
            // must tell them apart by view.
            DebouncingOnClickListener getCodeListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            };
            // The join point records this binding as the caller, the button as target and the
            // listener as argument, the same values placed in the state array next.
            JoinPoint getCodeJoinPoint = Factory.makeJP(getCodeBindPoint, this, getCodeButton, getCodeListener);
            AspectManager aspect = AspectManager.aspectOf();
            // Slot order is fixed as binding, view, listener, join point, because
            // GetCodeBindClick.run casts each slot by position; reordering would raise a
            // ClassCastException.
            Object[] objArr = {this, getCodeButton, getCodeListener, getCodeJoinPoint};
            // The advice receives the listener directly and the closure through a proceeding join
            // point; setGetCodeClickListener runs only if the advice proceeds.
            aspect.aroundSetOnClickListener(new GetCodeBindClick(objArr).linkClosureAndJoinPoint(4112), getCodeListener);
            target.loginCheckLl = Utils.findRequiredViewAsType(source, R.id.login_check_ll, "field 'loginCheckLl'", CheckLinearLayout.class);
            // Same lookup, debounce and advice sequence as the get-code button, using the submit
            // static part and SubmitBindClick.
            View submitButton = Utils.findRequiredView(source, R.id.fragment_login_submit_bt, "field 'fragmentLoginSubmitBt' and method 'onClick'");
            target.fragmentLoginSubmitBt = Utils.castView(submitButton, R.id.fragment_login_submit_bt, "field 'fragmentLoginSubmitBt'", TextView.class);
            this.submitView = submitButton;
            DebouncingOnClickListener submitListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            };
            JoinPoint submitJoinPoint = Factory.makeJP(submitBindPoint, this, submitButton, submitListener);
            AspectManager submitAspect = AspectManager.aspectOf();
            Object[] objArr2 = {this, submitButton, submitListener, submitJoinPoint};
            submitAspect.aroundSetOnClickListener(new SubmitBindClick(objArr2).linkClosureAndJoinPoint(4112), submitListener);
            target.CodeTips = Utils.findRequiredViewAsType(source, R.id.code_tips, "field 'CodeTips'", TextView.class);
            // Same sequence again for the voice-code button with VoiceCodeBindClick.
            View voiceCodeButton = Utils.findRequiredView(source, R.id.login_get_voice_code, "field 'mGetVoiceCodeBtn' and method 'onClick'");
            target.mGetVoiceCodeBtn = Utils.castView(voiceCodeButton, R.id.login_get_voice_code, "field 'mGetVoiceCodeBtn'", TextView.class);
            this.voiceCodeView = voiceCodeButton;
            DebouncingOnClickListener voiceCodeListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            };
            JoinPoint voiceCodeJoinPoint = Factory.makeJP(voiceCodeBindPoint, this, voiceCodeButton, voiceCodeListener);
            AspectManager voiceCodeAspect = AspectManager.aspectOf();
            Object[] objArr3 = {this, voiceCodeButton, voiceCodeListener, voiceCodeJoinPoint};
            voiceCodeAspect.aroundSetOnClickListener(new VoiceCodeBindClick(objArr3).linkClosureAndJoinPoint(4112), voiceCodeListener);
        } catch (Throwable thrown) {
            // The throwable is rethrown as is rather than wrapped, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each helper just calls setOnClickListener with the listener stored in the closure: a
     * DebouncingOnClickListener from the constructor, or null from unbind.
     */
    static final void setGetCodeNullListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void setGetCodeClickListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void setSubmitNullListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void setSubmitClickListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void setVoiceCodeNullListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void setVoiceCodeClickListener(WeChatLoginFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    @Override
    public void unbind() {
        try {
            WeChatLoginFragment target = this.fragment;
            // A null fragment means unbind already ran; that case skips to the
            // IllegalStateException.
            if (target != null) {
                this.fragment = null;
                target.userAvter = null;
                target.userInfoTips = null;
                target.fragmentLoginPhoneEt = null;
                target.fragmentLoginCodeEt = null;
                target.fragmentLoginGetCode = null;
                target.loginCheckLl = null;
                target.fragmentLoginSubmitBt = null;
                target.CodeTips = null;
                target.mGetVoiceCodeBtn = null;
                // The view is read into a local before its field is nulled, since the closure
                // needs it to detach the listener.
                View view = this.getCodeView;
                JoinPoint getCodeJoinPoint = Factory.makeJP(getCodeUnbindPoint, this, view, null);
                AspectManager aspect = AspectManager.aspectOf();
                // A null listener slot makes setGetCodeNullListener clear the button's click
                // listener, provided the advice proceeds.
                Object[] objArr = {this, view, null, getCodeJoinPoint};
                aspect.aroundSetOnClickListener(new GetCodeUnbindClick(objArr).linkClosureAndJoinPoint(4112), null);
                this.getCodeView = null;
                // Same detach sequence for the submit button, through SubmitUnbindClick.
                View view2 = this.submitView;
                JoinPoint submitJoinPoint = Factory.makeJP(submitUnbindPoint, this, view2, null);
                AspectManager submitAspect = AspectManager.aspectOf();
                Object[] objArr2 = {this, view2, null, submitJoinPoint};
                submitAspect.aroundSetOnClickListener(new SubmitUnbindClick(objArr2).linkClosureAndJoinPoint(4112), null);
                this.submitView = null;
                // Same detach sequence for the voice-code button, through VoiceCodeUnbindClick.
                View view3 = this.voiceCodeView;
                JoinPoint voiceCodeJoinPoint = Factory.makeJP(voiceCodeUnbindPoint, this, view3, null);
                AspectManager voiceCodeAspect = AspectManager.aspectOf();
                Object[] objArr3 = {this, view3, null, voiceCodeJoinPoint};
                voiceCodeAspect.aroundSetOnClickListener(new VoiceCodeUnbindClick(objArr3).linkClosureAndJoinPoint(4112), null);
                this.voiceCodeView = null;
                return;
            }
            // Reached only on a repeated unbind; the surrounding catch passes it on unchanged
            // through sneakyThrow.
            throw new IllegalStateException("Bindings already cleared.");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initJoinPoints() {
        // One Factory tied to this class builds all six static parts.
        Factory factory = new Factory("WeChatLoginFragment_ViewBinding.java", WeChatLoginFragment_ViewBinding.class);
        // All six parts describe the same View.setOnClickListener(View.OnClickListener) call
        // returning void and differ only in their final argument, so each call site keeps its own
        // static part object.
        getCodeBindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 40);
        submitBindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 50);
        voiceCodeBindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 60);
        getCodeUnbindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 85);
        submitUnbindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 87);
        voiceCodeUnbindPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 89);
    }

    // Rethrows any throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }
}
