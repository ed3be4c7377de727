package com.dortania.consumer.controller.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chuanglan.shanyan_sdk.ak0;
import com.chuanglan.shanyan_sdk.c10;
import com.chuanglan.shanyan_sdk.s7;

import consumer.ttpc.com.consumer.R;

/**
 * Binds the seven buttons of WXDialogFragment to its fields and routes every click to its onClick.
 * unbind undoes both the fields and the listeners.
 */
public class WXDialogFragment_ViewBinding implements Unbinder {
    /**
     * There is one static part per setOnClickListener call, with bind and unbind kept separate.
     * All fourteen are assigned once at class load, before any constructor or unbind call can read
     * them.
     */
    private static ak0.a bindCancelStaticPart;
    private static ak0.a bindWechatStaticPart;
    private static ak0.a bindFriendsStaticPart;
    private static ak0.a bindWeiboStaticPart;
    private static ak0.a bindQqStaticPart;
    private static ak0.a bindQqZoneStaticPart;
    private static ak0.a bindCopyLinkStaticPart;
    private static ak0.a unbindCancelStaticPart;
    private static ak0.a unbindWechatStaticPart;
    private static ak0.a unbindFriendsStaticPart;
    private static ak0.a unbindWeiboStaticPart;
    private static ak0.a unbindQqStaticPart;
    private static ak0.a unbindQqZoneStaticPart;
    private static ak0.a unbindCopyLinkStaticPart;
    /**
     * These views are held here as well as on the target, so that unbind can still clear their
     * listeners after the target's fields have been nulled.
     */
    private View cancelView;
    private View copyLinkView;
    private View friendsView;
    private View qqView;
    private View qqZoneView;
    private WXDialogFragment target;
    private View wechatView;
    private View weiboView;

    static {
        // This must finish before any instance exists, because the constructor and unbind pass
        // these static fields straight into join point creation.
        initStaticParts();
    }

    // Builds the join point static parts for every woven setOnClickListener call.
    private static void initStaticParts() {
        c10 factory = new c10("WXDialogFragment_ViewBinding.java", WXDialogFragment_ViewBinding.class);
        // The assignment order of these fields does not matter, since each is written exactly
        // once. The signatures are identical and only the field and the trailing number differ.
        bindCancelStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 41);
        bindWechatStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 50);
        unbindWeiboStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 124);
        unbindQqStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 126);
        unbindQqZoneStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 128);
        unbindCopyLinkStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 130);
        bindFriendsStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 59);
        bindWeiboStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 68);
        bindQqStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 77);
        bindQqZoneStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 86);
        bindCopyLinkStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 95);
        unbindCancelStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 118);
        unbindWechatStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 120);
        unbindFriendsStaticPart = factory.h("method-call", factory.g("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 122);
    }

    public WXDialogFragment_ViewBinding(WXDialogFragment target2, View source) {
        // Any throwable raised below, checked or not, goes through rethrow unchanged, so a missing
        // or mistyped view surfaces with its original exception.
        try {
            this.target = target2;
            // findRequiredView throws when the id is absent from source, so binding requires all
            // seven ids in the layout. The description string appears in that error message.
            View view = Utils.findRequiredView(source, R.id.wx_dialog_fragment_cancel, "field 'cancelBt' and method 'onClick'");
            // Cancel is cast to ImageView while the other six buttons are cast to TextView, so
            // changing a view's type in the layout fails here.
            target2.cancelBt = Utils.castView(view, R.id.wx_dialog_fragment_cancel, "field 'cancelBt'", ImageView.class);
            this.cancelView = view;
            // The debouncing listener ignores repeat clicks until it re-enables, so a fast double
            // tap reaches onClick once.
            DebouncingOnClickListener cancelListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            // The join point carries this binding as the source, the view as the target and the
            // listener as the argument.
            ak0 makeJP = c10.c(bindCancelStaticPart, this, view, cancelListener);
            // The closure's state must stay in the order binding, view, listener, join point,
            // because BindCancelClickClosure casts by position. setOnClickListener itself runs
            // inside bindCancelClick, which the closure's run invokes.
            s7.g().F(new BindCancelClickClosure(new Object[]{this, view, cancelListener, makeJP}).linkClosureAndJoinPoint(4112), cancelListener);
            // The same pattern repeats for each remaining button. Each one needs its own static
            // part, closure class and static helper.
            View view2 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_wechat, "field 'wechatBt' and method 'onClick'");
            target2.wechatBt = Utils.castView(view2, R.id.wx_dialog_fragment_wechat, "field 'wechatBt'", TextView.class);
            this.wechatView = view2;
            DebouncingOnClickListener wechatListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 join = c10.c(bindWechatStaticPart, this, view2, wechatListener);
            s7.g().F(new BindWechatClickClosure(new Object[]{this, view2, wechatListener, join}).linkClosureAndJoinPoint(4112), wechatListener);
            View view3 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_friends, "field 'friendsBt' and method 'onClick'");
            target2.friendsBt = Utils.castView(view3, R.id.wx_dialog_fragment_friends, "field 'friendsBt'", TextView.class);
            this.friendsView = view3;
            DebouncingOnClickListener friendsListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 makeJP2 = c10.c(bindFriendsStaticPart, this, view3, friendsListener);
            s7.g().F(new BindFriendsClickClosure(new Object[]{this, view3, friendsListener, makeJP2}).linkClosureAndJoinPoint(4112), friendsListener);
            View view4 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_weibo, "field 'weiboBt' and method 'onClick'");
            target2.weiboBt = Utils.castView(view4, R.id.wx_dialog_fragment_weibo, "field 'weiboBt'", TextView.class);
            this.weiboView = view4;
            DebouncingOnClickListener weiboListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 makeJP3 = c10.c(bindWeiboStaticPart, this, view4, weiboListener);
            s7.g().F(new BindWeiboClickClosure(new Object[]{this, view4, weiboListener, makeJP3}).linkClosureAndJoinPoint(4112), weiboListener);
            View view5 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_qq, "field 'qqBt' and method 'onClick'");
            target2.qqBt = Utils.castView(view5, R.id.wx_dialog_fragment_qq, "field 'qqBt'", TextView.class);
            this.qqView = view5;
            DebouncingOnClickListener qqListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 makeJP4 = c10.c(bindQqStaticPart, this, view5, qqListener);
            s7.g().F(new BindQqClickClosure(new Object[]{this, view5, qqListener, makeJP4}).linkClosureAndJoinPoint(4112), qqListener);
            View view6 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_zone, "field 'qqZoneBt' and method 'onClick'");
            target2.qqZoneBt = Utils.castView(view6, R.id.wx_dialog_fragment_zone, "field 'qqZoneBt'", TextView.class);
            this.qqZoneView = view6;
            DebouncingOnClickListener qqZoneListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 makeJP5 = c10.c(bindQqZoneStaticPart, this, view6, qqZoneListener);
            s7.g().F(new BindQqZoneClickClosure(new Object[]{this, view6, qqZoneListener, makeJP5}).linkClosureAndJoinPoint(4112), qqZoneListener);
            View view7 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_link, "field 'copyLinkBt' and method 'onClick'");
            target2.copyLinkBt = Utils.castView(view7, R.id.wx_dialog_fragment_link, "field 'copyLinkBt'", TextView.class);
            this.copyLinkView = view7;
            DebouncingOnClickListener copyLinkListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            ak0 makeJP6 = c10.c(bindCopyLinkStaticPart, this, view7, copyLinkListener);
            s7.g().F(new BindCopyLinkClickClosure(new Object[]{this, view7, copyLinkListener, makeJP6}).linkClosureAndJoinPoint(4112), copyLinkListener);
        } catch (Throwable th) {
            // Checked throwables escape without being wrapped, so callers see the original
            // exception type.
            throw rethrow(th);
        }
    }

    /**
     * Reached from BindCancelClickClosure.run. The binding and joinPoint parameters are passed
     * through but not read here.
     */
    static final void bindCancelClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindQqZoneClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindCopyLinkClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Unbind helpers receive a null listener, which removes the view's click handler.
     */
    static final void unbindCancelClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindWechatClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindFriendsClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindWechatClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindWeiboClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindQqClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindQqZoneClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindCopyLinkClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindFriendsClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindWeiboClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindQqClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, ak0 joinPoint) {
        view.setOnClickListener(listener);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        try {
            WXDialogFragment target2 = this.target;
            // A second call finds target null and throws, so unbind works once per binding.
            if (target2 != null) {
                // The target is cleared first, so if a later step throws, a repeat call still
                // reports that the bindings were already cleared.
                this.target = null;
                target2.cancelBt = null;
                target2.wechatBt = null;
                target2.friendsBt = null;
                target2.weiboBt = null;
                target2.qqBt = null;
                target2.qqZoneBt = null;
                target2.copyLinkBt = null;
                // The view is read before its field is nulled, because passing a null view to
                // unbindCancelClick would fail on setOnClickListener.
                View view = this.cancelView;
                ak0 makeJP = c10.c(unbindCancelStaticPart, this, view, (Object) null);
                // A null listener is placed both in the closure state and in the extra argument,
                // matching the shape of the bind calls.
                s7.g().F(new UnbindCancelClickClosure(new Object[]{this, view, null, makeJP}).linkClosureAndJoinPoint(4112), null);
                this.cancelView = null;
                View view2 = this.wechatView;
                ak0 join = c10.c(unbindWechatStaticPart, this, view2, (Object) null);
                s7.g().F(new UnbindWechatClickClosure(new Object[]{this, view2, null, join}).linkClosureAndJoinPoint(4112), null);
                this.wechatView = null;
                View view3 = this.friendsView;
                ak0 join2 = c10.c(unbindFriendsStaticPart, this, view3, (Object) null);
                s7.g().F(new UnbindFriendsClickClosure(new Object[]{this, view3, null, join2}).linkClosureAndJoinPoint(4112), null);
                this.friendsView = null;
                View view4 = this.weiboView;
                ak0 join3 = c10.c(unbindWeiboStaticPart, this, view4, (Object) null);
                s7.g().F(new UnbindWeiboClickClosure(new Object[]{this, view4, null, join3}).linkClosureAndJoinPoint(4112), null);
                this.weiboView = null;
                View view5 = this.qqView;
                ak0 join4 = c10.c(unbindQqStaticPart, this, view5, (Object) null);
                s7.g().F(new UnbindQqClickClosure(new Object[]{this, view5, null, join4}).linkClosureAndJoinPoint(4112), null);
                this.qqView = null;
                View view6 = this.qqZoneView;
                ak0 join5 = c10.c(unbindQqZoneStaticPart, this, view6, (Object) null);
                s7.g().F(new UnbindQqZoneClickClosure(new Object[]{this, view6, null, join5}).linkClosureAndJoinPoint(4112), null);
                this.qqZoneView = null;
                View view7 = this.copyLinkView;
                ak0 join6 = c10.c(unbindCopyLinkStaticPart, this, view7, (Object) null);
                s7.g().F(new UnbindCopyLinkClickClosure(new Object[]{this, view7, null, join6}).linkClosureAndJoinPoint(4112), null);
                this.copyLinkView = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(th).
        throw (T) thrown;
    }
}
