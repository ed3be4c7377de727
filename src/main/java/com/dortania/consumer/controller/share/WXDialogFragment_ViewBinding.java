/*
 * Binds seven click targets of a share dialog to a WXDialogFragment and later releases them, in
 * the shape of a Butterknife view binding. The constructor looks up each view by id, stores it on
 * the fragment and in a private field, and builds a debouncing listener that forwards to the
 * fragment's onClick. No setOnClickListener call is made directly: each is handed as a closure
 * plus join point to AspectManager's around advice, and a static bind or unbind helper makes the
 * real call when that closure runs. unbind nulls the fragment fields, then clears each listener
 * along the same advice path, and a second unbind throws.
 */
package com.dortania.consumer.controller.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;

import consumer.ttpc.com.consumer.R;

public class WXDialogFragment_ViewBinding implements Unbinder {
    /**
     * Join point descriptions, one per intercepted setOnClickListener call site; they are static,
     * shared by all instances and filled once before any constructor or unbind can read them.
     */
    private static JoinPoint.StaticPart bindCancelStaticPart;
    private static JoinPoint.StaticPart bindWechatStaticPart;
    private static JoinPoint.StaticPart bindFriendsStaticPart;
    private static JoinPoint.StaticPart bindWeiboStaticPart;
    private static JoinPoint.StaticPart bindQqStaticPart;
    private static JoinPoint.StaticPart bindQqZoneStaticPart;
    private static JoinPoint.StaticPart bindCopyLinkStaticPart;
    private static JoinPoint.StaticPart unbindCancelStaticPart;
    private static JoinPoint.StaticPart unbindWechatStaticPart;
    private static JoinPoint.StaticPart unbindFriendsStaticPart;
    private static JoinPoint.StaticPart unbindWeiboStaticPart;
    private static JoinPoint.StaticPart unbindQqStaticPart;
    private static JoinPoint.StaticPart unbindQqZoneStaticPart;
    private static JoinPoint.StaticPart unbindCopyLinkStaticPart;
    /**
     * Views whose listeners were set, kept here because unbind nulls the fragment's own fields
     * first and still needs these views to clear their listeners; each is nulled right after its
     * clearing step.
     */
    private View cancelView;
    private View copyLinkView;
    private View friendsView;
    private View qqView;
    private View qqZoneView;
    /**
     * The fragment that receives the views and the clicks; unbind treats a non-null value as still
     * bound and sets it to null, so it doubles as the already-unbound marker.
     */
    private WXDialogFragment target;
    private View wechatView;
    private View weiboView;

    static {
        // Runs once at class load, so every static part is set before the constructor or unbind
        // passes it to Factory.makeJP.
        initStaticParts();
    }

    // Builds the join point static parts for every woven setOnClickListener call.
    private static void initStaticParts() {
        // The factory ties every static part to this class and source name; each entry below
        // describes the same setOnClickListener(View.OnClickListener) call on View returning void,
        // and the entries differ only in their final argument.
        Factory factory = new Factory("WXDialogFragment_ViewBinding.java", WXDialogFragment_ViewBinding.class);
        bindCancelStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 41);
        bindWechatStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 50);
        // Assignment order here has no effect: each field is read by exactly one call site, in the
        // constructor or in unbind.
        unbindWeiboStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 124);
        unbindQqStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 126);
        unbindQqZoneStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 128);
        unbindCopyLinkStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 130);
        bindFriendsStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 59);
        bindWeiboStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 68);
        bindQqStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 77);
        bindQqZoneStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 86);
        bindCopyLinkStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 95);
        unbindCancelStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 118);
        unbindWechatStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 120);
        unbindFriendsStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 122);
    }

    /**
     * Views are handled in the order cancel, wechat, friends, weibo, qq, qq zone, copy link; if a
     * lookup fails partway, the views already handled keep whatever the advice did with their
     * listeners, and the error leaves through rethrow.
     */
    public WXDialogFragment_ViewBinding(WXDialogFragment target2, View source) {
        try {
            // Set before any lookup so unbind later sees a bound target.
            this.target = target2;
            // findRequiredView fails with the given description when source lacks the id, and
            // castView fails when the view is not an ImageView, so the layout must supply both.
            View view = Utils.findRequiredView(source, R.id.wx_dialog_fragment_cancel, "field 'cancelBt' and method 'onClick'");
            target2.cancelBt = Utils.castView(view, R.id.wx_dialog_fragment_cancel, "field 'cancelBt'", ImageView.class);
            // Kept apart from cancelBt because unbind nulls cancelBt before it clears this view's
            // listener.
            this.cancelView = view;
            // The listener captures target2 directly rather than reading this.target, so every
            // click reaches onClick with the clicked view as argument; all seven targets share
            // that one method.
            DebouncingOnClickListener cancelListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            // The join point records this binding as caller, the view as target and the listener
            // as the single argument, matching the call that bindCancelStaticPart describes.
            JoinPoint makeJP = Factory.makeJP(bindCancelStaticPart, this, view, cancelListener);
            // The listener is installed only if the advice runs the closure:
            // linkClosureAndJoinPoint attaches the closure to its join point, and run then calls
            // bindCancelClick, which is where view.setOnClickListener actually happens.
            AspectManager.aspectOf().aroundSetOnClickListener(new BindCancelClickClosure(new Object[]{this, view, cancelListener, makeJP}).linkClosureAndJoinPoint(4112), cancelListener);
            // The same lookup, store, listener, join point and advice steps repeat for each
            // remaining view; only the id, fragment field, static part and closure class change,
            // and these must be changed together to keep the pairing right.
            View view2 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_wechat, "field 'wechatBt' and method 'onClick'");
            // The six share targets are cast to TextView, unlike the cancel ImageView, so their
            // layout views must be TextViews.
            target2.wechatBt = Utils.castView(view2, R.id.wx_dialog_fragment_wechat, "field 'wechatBt'", TextView.class);
            this.wechatView = view2;
            DebouncingOnClickListener wechatListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint join = Factory.makeJP(bindWechatStaticPart, this, view2, wechatListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindWechatClickClosure(new Object[]{this, view2, wechatListener, join}).linkClosureAndJoinPoint(4112), wechatListener);
            View view3 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_friends, "field 'friendsBt' and method 'onClick'");
            target2.friendsBt = Utils.castView(view3, R.id.wx_dialog_fragment_friends, "field 'friendsBt'", TextView.class);
            this.friendsView = view3;
            DebouncingOnClickListener friendsListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint makeJP2 = Factory.makeJP(bindFriendsStaticPart, this, view3, friendsListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindFriendsClickClosure(new Object[]{this, view3, friendsListener, makeJP2}).linkClosureAndJoinPoint(4112), friendsListener);
            View view4 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_weibo, "field 'weiboBt' and method 'onClick'");
            target2.weiboBt = Utils.castView(view4, R.id.wx_dialog_fragment_weibo, "field 'weiboBt'", TextView.class);
            this.weiboView = view4;
            DebouncingOnClickListener weiboListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint makeJP3 = Factory.makeJP(bindWeiboStaticPart, this, view4, weiboListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindWeiboClickClosure(new Object[]{this, view4, weiboListener, makeJP3}).linkClosureAndJoinPoint(4112), weiboListener);
            View view5 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_qq, "field 'qqBt' and method 'onClick'");
            target2.qqBt = Utils.castView(view5, R.id.wx_dialog_fragment_qq, "field 'qqBt'", TextView.class);
            this.qqView = view5;
            DebouncingOnClickListener qqListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint makeJP4 = Factory.makeJP(bindQqStaticPart, this, view5, qqListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindQqClickClosure(new Object[]{this, view5, qqListener, makeJP4}).linkClosureAndJoinPoint(4112), qqListener);
            View view6 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_zone, "field 'qqZoneBt' and method 'onClick'");
            target2.qqZoneBt = Utils.castView(view6, R.id.wx_dialog_fragment_zone, "field 'qqZoneBt'", TextView.class);
            this.qqZoneView = view6;
            DebouncingOnClickListener qqZoneListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint makeJP5 = Factory.makeJP(bindQqZoneStaticPart, this, view6, qqZoneListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindQqZoneClickClosure(new Object[]{this, view6, qqZoneListener, makeJP5}).linkClosureAndJoinPoint(4112), qqZoneListener);
            // Copy link is handled last; its view goes to copyLinkView so unbind can clear it.
            View view7 = Utils.findRequiredView(source, R.id.wx_dialog_fragment_link, "field 'copyLinkBt' and method 'onClick'");
            target2.copyLinkBt = Utils.castView(view7, R.id.wx_dialog_fragment_link, "field 'copyLinkBt'", TextView.class);
            this.copyLinkView = view7;
            DebouncingOnClickListener copyLinkListener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target2.onClick(v);
                }
            };
            JoinPoint makeJP6 = Factory.makeJP(bindCopyLinkStaticPart, this, view7, copyLinkListener);
            AspectManager.aspectOf().aroundSetOnClickListener(new BindCopyLinkClickClosure(new Object[]{this, view7, copyLinkListener, makeJP6}).linkClosureAndJoinPoint(4112), copyLinkListener);
        } catch (Throwable th) {
            // Whatever is thrown inside, including checked throwables from the advice path, leaves
            // the constructor unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * The real call behind BindCancelClickClosure; binding and joinPoint are unused here and only
     * keep the parameter layout that every closure relies on.
     */
    static final void bindCancelClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Same body as bindCancelClick, reached through BindQqZoneClickClosure.
     */
    static final void bindQqZoneClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindCopyLinkClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Reached from unbind through UnbindCancelClickClosure with a null listener, so this call
     * clears the cancel view's click handler.
     */
    static final void unbindCancelClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Like unbindCancelClick, called with a null listener, here for the wechat view.
     */
    static final void unbindWechatClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindFriendsClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindWechatClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindWeiboClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindQqClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindQqZoneClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void unbindCopyLinkClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindFriendsClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindWeiboClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindQqClick(WXDialogFragment_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Works once: the first call clears everything and nulls target, and a second call finds
     * target null and throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        try {
            WXDialogFragment target2 = this.target;
            if (target2 != null) {
                // Cleared first, so a call that fails partway still counts as unbound and a retry
                // throws instead of repeating steps.
                this.target = null;
                // Fragment fields are dropped before listeners are cleared, leaving the view
                // fields below as the only handle on those views.
                target2.cancelBt = null;
                target2.wechatBt = null;
                target2.friendsBt = null;
                target2.weiboBt = null;
                target2.qqBt = null;
                target2.qqZoneBt = null;
                target2.copyLinkBt = null;
                View view = this.cancelView;
                // The null argument in the join point and closure means the advice path ends in
                // view.setOnClickListener(null) through unbindCancelClick.
                JoinPoint makeJP = Factory.makeJP(unbindCancelStaticPart, this, view, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindCancelClickClosure(new Object[]{this, view, null, makeJP}).linkClosureAndJoinPoint(4112), null);
                // The reference is dropped whether or not the advice ran the closure.
                this.cancelView = null;
                View view2 = this.wechatView;
                JoinPoint join = Factory.makeJP(unbindWechatStaticPart, this, view2, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindWechatClickClosure(new Object[]{this, view2, null, join}).linkClosureAndJoinPoint(4112), null);
                this.wechatView = null;
                View view3 = this.friendsView;
                JoinPoint join2 = Factory.makeJP(unbindFriendsStaticPart, this, view3, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindFriendsClickClosure(new Object[]{this, view3, null, join2}).linkClosureAndJoinPoint(4112), null);
                this.friendsView = null;
                View view4 = this.weiboView;
                JoinPoint join3 = Factory.makeJP(unbindWeiboStaticPart, this, view4, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindWeiboClickClosure(new Object[]{this, view4, null, join3}).linkClosureAndJoinPoint(4112), null);
                this.weiboView = null;
                View view5 = this.qqView;
                JoinPoint join4 = Factory.makeJP(unbindQqStaticPart, this, view5, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindQqClickClosure(new Object[]{this, view5, null, join4}).linkClosureAndJoinPoint(4112), null);
                this.qqView = null;
                View view6 = this.qqZoneView;
                JoinPoint join5 = Factory.makeJP(unbindQqZoneStaticPart, this, view6, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindQqZoneClickClosure(new Object[]{this, view6, null, join5}).linkClosureAndJoinPoint(4112), null);
                this.qqZoneView = null;
                View view7 = this.copyLinkView;
                JoinPoint join6 = Factory.makeJP(unbindCopyLinkStaticPart, this, view7, (Object) null);
                AspectManager.aspectOf().aroundSetOnClickListener(new UnbindCopyLinkClickClosure(new Object[]{this, view7, null, join6}).linkClosureAndJoinPoint(4112), null);
                this.copyLinkView = null;
                return;
            }
            // Reached only when target is already null, that is after an earlier unbind.
            throw new IllegalStateException("Bindings already cleared.");
        } catch (Throwable th) {
            // The IllegalStateException above also passes through here unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is; the
        // RuntimeException return type lets callers write throw rethrow(th) so the calling method
        // visibly ends there.
        throw (T) thrown;
    }
}
