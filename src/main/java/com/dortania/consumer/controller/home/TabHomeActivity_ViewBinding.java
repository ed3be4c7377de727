/*
 * Binds TabHomeActivity's layout views and click handlers, and routes every listener install
 * through AspectJ around-advice. The constructor looks up 21 views in the given root. Six are only
 * stored into the activity's fields, nine are stored and made clickable, and six are only made
 * clickable, with every click going to the activity's onViewClicked. For each clickable view it
 * builds a JoinPoint from a precomputed static part and hands AspectManager a closure that can run
 * the actual setOnClickListener call. unbind() walks the same fifteen views in the same order,
 * nulling the activity's fields and passing a null listener through the same advice path.
 */
package com.dortania.consumer.controller.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.chuanglan.shanyan_sdk.AspectManager;
import com.dortania.consumer.widget.ConsumerDrawLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

/**
 * Implements ButterKnife's Unbinder: whoever holds this instance calls unbind() to release the
 * activity and the fifteen clickable views kept here.
 */
public class TabHomeActivity_ViewBinding implements Unbinder {
    /**
     * Static join-point descriptions, one per clickable view, used by the constructor; they are
     * built once in the static initializer, so every binding instance shares them.
     */
    private static JoinPoint.StaticPart attachCarProgressPart;
    private static JoinPoint.StaticPart attachRecommendGiftPart;
    private static JoinPoint.StaticPart attachMyMessagePart;
    private static JoinPoint.StaticPart attachShopIntroducePart;
    private static JoinPoint.StaticPart attachAboutWechatPart;
    private static JoinPoint.StaticPart attachCarInsurancePart;
    private static JoinPoint.StaticPart attachContactWePart;
    private static JoinPoint.StaticPart attachOtherSettingPart;
    private static JoinPoint.StaticPart attachUserLlPart;
    private static JoinPoint.StaticPart attachCarWashPart;
    private static JoinPoint.StaticPart attachCreditCardPart;
    private static JoinPoint.StaticPart attachHomeTabPart;
    private static JoinPoint.StaticPart attachValuationTabPart;
    private static JoinPoint.StaticPart attachRecommendTabPart;
    private static JoinPoint.StaticPart attachScheduleTabPart;
    /**
     * Counterparts used by unbind() when listeners are cleared; each detach part pairs with the
     * attach part carrying the same view name.
     */
    private static JoinPoint.StaticPart detachCarProgressPart;
    private static JoinPoint.StaticPart detachRecommendGiftPart;
    private static JoinPoint.StaticPart detachMyMessagePart;
    private static JoinPoint.StaticPart detachShopIntroducePart;
    private static JoinPoint.StaticPart detachAboutWechatPart;
    private static JoinPoint.StaticPart detachCarInsurancePart;
    private static JoinPoint.StaticPart detachContactWePart;
    private static JoinPoint.StaticPart detachOtherSettingPart;
    private static JoinPoint.StaticPart detachUserLlPart;
    private static JoinPoint.StaticPart detachCarWashPart;
    private static JoinPoint.StaticPart detachCreditCardPart;
    private static JoinPoint.StaticPart detachHomeTabPart;
    private static JoinPoint.StaticPart detachValuationTabPart;
    private static JoinPoint.StaticPart detachRecommendTabPart;
    private static JoinPoint.StaticPart detachScheduleTabPart;

    /**
     * The bound activity; it is non-null from construction until unbind(), which treats null here
     * as proof of an earlier call.
     */
    private TabHomeActivity activity;
    /**
     * Views that received a click listener, kept so unbind() can clear their listeners; six of
     * them (car wash, credit card and the four tabs) have no field on the activity, so within this
     * class these fields are the only handles on them.
     */
    private View carProgressView;
    private View recommendGiftView;
    private View myMessageView;
    private View shopIntroduceView;
    private View aboutWechatView;
    private View carInsuranceView;
    private View contactWeView;
    private View otherSettingView;
    private View userLlView;
    private View carWashView;
    private View creditCardView;
    private View homeTabView;
    private View valuationTabView;
    private View recommendTabView;
    private View scheduleTabView;

    /**
     * target receives the views and clicks; source is the root searched by id. In ButterKnife,
     * findRequiredView and findRequiredViewAsType throw IllegalStateException naming the quoted
     * field or method when an id is absent, and castView throws when the view has another type, so
     * a layout missing any of these 21 ids fails here at construction rather than on a later
     * click.
     */
    public TabHomeActivity_ViewBinding(final TabHomeActivity target, View source) {
        // The try covers the whole body so any Throwable from the lookups or the advice calls
        // reaches the catch, which rethrows it unwrapped.
        try {
            // Stored before the lookups; unbind() reads it back as the target whose fields it
            // nulls.
            this.activity = target;
            // This and the next five views only fill fields with no listener attached, so unbind()
            // nulls their fields but keeps no view reference for them.
            target.mRecommendIv = Utils.findRequiredViewAsType(source, R.id.tab_fragment_recommend_iv, "field 'mRecommendIv'", ImageView.class);
            target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", AutoLinearLayout.class);
            target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.tab_drawlayout, "field 'mDrawerLayout'", ConsumerDrawLayout.class);
            target.userAvater = Utils.findRequiredViewAsType(source, R.id.user_avater, "field 'userAvater'", ImageView.class);
            target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'userPhoneNumber'", TextView.class);
            target.userTips = Utils.findRequiredViewAsType(source, R.id.user_tips, "field 'userTips'", TextView.class);
            // viewG is reused for every clickable view: found, cast into the activity's field,
            // then kept in a binding field for unbind(). The description names both the field and
            // onViewClicked so a missing-view error says which binding failed.
            View viewG = Utils.findRequiredView(source, R.id.car_progress_ll, "field 'carProgressLl' and method 'onViewClicked'");
            target.carProgressLl = Utils.castView(viewG, R.id.car_progress_ll, "field 'carProgressLl'", AutoLinearLayout.class);
            carProgressView = viewG;
            // ButterKnife's DebouncingOnClickListener ignores a click that arrives too soon after
            // one it has just passed on, then forwards to doClick; all fifteen views share the
            // single onViewClicked, which gets only the clicked view to tell the sources apart.
            DebouncingOnClickListener listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // target is the constructor parameter captured by the anonymous class, hence
                    // its final modifier; the listener keeps the activity reachable for as long as
                    // the view keeps the listener.
                    target.onViewClicked(view);
                }
            };
            // The JoinPoint records this binding as the caller, viewG as the call target and
            // listener as the single argument, matching the view.setOnClickListener(listener) call
            // that the advice surrounds.
            JoinPoint joinPoint = Factory.makeJP(attachCarProgressPart, this, viewG, listener);
            // AspectJ's aspectOf hands back the aspect instance whose around-advice runs next; it
            // is looked up afresh before every advice call in this class.
            AspectManager aspect = AspectManager.aspectOf();
            // The array order is binding, view, listener, join point, the same order as the
            // parameters of the static setOnClickListener bodies further down.
            Object[] args_cp1 = {this, viewG, listener, joinPoint};
            // The closure wraps the pending setOnClickListener call and is linked to its join
            // point with one flag value shared by all thirty closures in this class; the listener
            // is also passed straight to the advice. If the advice does not proceed the closure,
            // this view is left without a listener and taps on it do nothing.
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch12(args_cp1).linkClosureAndJoinPoint(4112), listener);
            // The same sequence repeats for recommend_gift_ll: find it, cast it into the field,
            // keep the view, wrap a new listener, and pass the call through the advice with its
            // own static part and closure class.
            viewG = Utils.findRequiredView(source, R.id.recommend_gift_ll, "field 'recommendGiftLl' and method 'onViewClicked'");
            target.recommendGiftLl = Utils.castView(viewG, R.id.recommend_gift_ll, "field 'recommendGiftLl'", AutoLinearLayout.class);
            recommendGiftView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            // Reassigning joinPoint and aspect is harmless because the previous advice call has
            // returned before this block starts.
            joinPoint = Factory.makeJP(attachRecommendGiftPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp2 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch03(args_cp2).linkClosureAndJoinPoint(4112), listener);
            // Each block pairs its view with its own attach static part and its own closure class;
            // the closure class numbers do not follow the view order, so match them by block
            // rather than by number.
            viewG = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onViewClicked'");
            target.myMessage = Utils.castView(viewG, R.id.my_message, "field 'myMessage'", AutoLinearLayout.class);
            myMessageView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachMyMessagePart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp3 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch05(args_cp3).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.shop_introduce, "field 'shopIntroduce' and method 'onViewClicked'");
            target.shopIntroduce = Utils.castView(viewG, R.id.shop_introduce, "field 'shopIntroduce'", AutoLinearLayout.class);
            shopIntroduceView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachShopIntroducePart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp4 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch07(args_cp4).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.about_wechat, "field 'aboutWechat' and method 'onViewClicked'");
            target.aboutWechat = Utils.castView(viewG, R.id.about_wechat, "field 'aboutWechat'", AutoLinearLayout.class);
            aboutWechatView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachAboutWechatPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp5 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch09(args_cp5).linkClosureAndJoinPoint(4112), listener);
            // The field name mCarInsuranceService differs from the id car_insurance_service; the
            // quoted description names the field, so a lookup error reports the field name.
            viewG = Utils.findRequiredView(source, R.id.car_insurance_service, "field 'mCarInsuranceService' and method 'onViewClicked'");
            target.mCarInsuranceService = Utils.castView(viewG, R.id.car_insurance_service, "field 'mCarInsuranceService'", AutoLinearLayout.class);
            carInsuranceView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachCarInsurancePart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp6 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch11(args_cp6).linkClosureAndJoinPoint(4112), listener);
            // A fresh listener is created for every view rather than shared; each anonymous
            // instance captures target, and unbind() clears them one view at a time.
            viewG = Utils.findRequiredView(source, R.id.contact_we, "field 'contactWe' and method 'onViewClicked'");
            target.contactWe = Utils.castView(viewG, R.id.contact_we, "field 'contactWe'", AutoLinearLayout.class);
            contactWeView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachContactWePart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp7 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch23(args_cp7).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.other_setting, "field 'otherSetting' and method 'onViewClicked'");
            target.otherSetting = Utils.castView(viewG, R.id.other_setting, "field 'otherSetting'", AutoLinearLayout.class);
            otherSettingView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachOtherSettingPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp8 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch13(args_cp8).linkClosureAndJoinPoint(4112), listener);
            // The quoted text keeps the activity's user_ll spelling; renaming that field means
            // changing this assignment, its description and the matching null in unbind().
            viewG = Utils.findRequiredView(source, R.id.user_ll, "field 'user_ll' and method 'onViewClicked'");
            target.user_ll = Utils.castView(viewG, R.id.user_ll, "field 'user_ll'", AutoLinearLayout.class);
            userLlView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachUserLlPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp9 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch14(args_cp9).linkClosureAndJoinPoint(4112), listener);
            // From here on the views have no activity field: the description names only
            // onViewClicked, and the view is held only in carWashView and the fields that follow.
            viewG = Utils.findRequiredView(source, R.id.car_wash_service, "method 'onViewClicked'");
            carWashView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachCarWashPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp10 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch15(args_cp10).linkClosureAndJoinPoint(4112), listener);
            // Credit card, like car wash, is click-only; its stored view is the only reference
            // this class has to it.
            viewG = Utils.findRequiredView(source, R.id.credit_card_service, "method 'onViewClicked'");
            creditCardView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachCreditCardPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp11 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch16(args_cp11).linkClosureAndJoinPoint(4112), listener);
            // The four tab views use the same click-only pattern; mRecommendIv was bound from the
            // separate tab_fragment_recommend_iv id above, while this click target is
            // tab_fragment_recommend.
            viewG = Utils.findRequiredView(source, R.id.tab_fragment_home, "method 'onViewClicked'");
            homeTabView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachHomeTabPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp12 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch17(args_cp12).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.tab_fragment_valuation, "method 'onViewClicked'");
            valuationTabView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachValuationTabPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp13 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch18(args_cp13).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.tab_fragment_recommend, "method 'onViewClicked'");
            recommendTabView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachRecommendTabPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp14 = {this, viewG, listener, joinPoint};
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch19(args_cp14).linkClosureAndJoinPoint(4112), listener);
            viewG = Utils.findRequiredView(source, R.id.tab_fragment_schedule, "method 'onViewClicked'");
            scheduleTabView = viewG;
            listener = new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onViewClicked(view);
                }
            };
            joinPoint = Factory.makeJP(attachScheduleTabPart, this, viewG, listener);
            aspect = AspectManager.aspectOf();
            Object[] args_cp15 = {this, viewG, listener, joinPoint};
            // The fifteenth and last advice call in the constructor; after it every clickable view
            // is held for unbind().
            aspect.aroundSetOnClickListener(new TabHomeClickDispatch20(args_cp15).linkClosureAndJoinPoint(4112), listener);
        } catch (Throwable throwable) {
            // rethrow never returns because it always throws, so the throw in front only satisfies
            // Java's reachability check. Its type parameter is inferred as RuntimeException, so
            // even a checked Throwable leaves the constructor without a throws clause or a
            // wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * Releases the bindings once; a second call throws IllegalStateException because activity is
     * already null.
     */
    @Override
    public void unbind() {
        try {
            // Copied into a local so the field can be cleared before the rest of the teardown.
            TabHomeActivity target = activity;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Cleared before any view work, so if an advice call below throws, a retry lands
                // in the already-cleared branch and the remaining listeners stay as they were.
                activity = null;
                // Fifteen activity fields are nulled here, six typed-only and nine clickable; the
                // six click-only views have no activity fields to clear.
                target.mRecommendIv = null;
                target.tabLayout = null;
                target.mDrawerLayout = null;
                target.userAvater = null;
                target.userPhoneNumber = null;
                target.userTips = null;
                target.carProgressLl = null;
                target.recommendGiftLl = null;
                target.myMessage = null;
                target.shopIntroduce = null;
                target.aboutWechat = null;
                target.mCarInsuranceService = null;
                target.contactWe = null;
                target.otherSetting = null;
                target.user_ll = null;
                // Each stored view goes through the same advice path with a null listener, so when
                // the closure proceeds, setOnClickListener(null) drops the
                // DebouncingOnClickListener and its reference to the activity.
                View viewG = carProgressView;
                // The detach static part and a null argument describe the clearing call; makeJP
                // gets the same binding and view as in the constructor.
                JoinPoint joinPoint = Factory.makeJP(detachCarProgressPart, this, viewG, null);
                AspectManager aspect = AspectManager.aspectOf();
                // The null sits in the listener slot of the array and matches the null passed
                // straight to the advice.
                Object[] args_cp1 = {this, viewG, null, joinPoint};
                // The detach closures are a separate set of classes from the constructor's, each
                // carrying its own argument array for the clearing call.
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch21(args_cp1).linkClosureAndJoinPoint(4112), null);
                // Nulled right after its listener is cleared, so this binding stops holding the
                // view.
                carProgressView = null;
                viewG = recommendGiftView;
                joinPoint = Factory.makeJP(detachRecommendGiftPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp2 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch22(args_cp2).linkClosureAndJoinPoint(4112), null);
                recommendGiftView = null;
                viewG = myMessageView;
                joinPoint = Factory.makeJP(detachMyMessagePart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp3 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch06(args_cp3).linkClosureAndJoinPoint(4112), null);
                myMessageView = null;
                viewG = shopIntroduceView;
                joinPoint = Factory.makeJP(detachShopIntroducePart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp4 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch24(args_cp4).linkClosureAndJoinPoint(4112), null);
                shopIntroduceView = null;
                viewG = aboutWechatView;
                joinPoint = Factory.makeJP(detachAboutWechatPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp5 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch25(args_cp5).linkClosureAndJoinPoint(4112), null);
                aboutWechatView = null;
                viewG = carInsuranceView;
                joinPoint = Factory.makeJP(detachCarInsurancePart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp6 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch26(args_cp6).linkClosureAndJoinPoint(4112), null);
                carInsuranceView = null;
                viewG = contactWeView;
                joinPoint = Factory.makeJP(detachContactWePart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp7 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch27(args_cp7).linkClosureAndJoinPoint(4112), null);
                contactWeView = null;
                viewG = otherSettingView;
                joinPoint = Factory.makeJP(detachOtherSettingPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp8 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch28(args_cp8).linkClosureAndJoinPoint(4112), null);
                otherSettingView = null;
                viewG = userLlView;
                joinPoint = Factory.makeJP(detachUserLlPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp9 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch29(args_cp9).linkClosureAndJoinPoint(4112), null);
                userLlView = null;
                // The click-only views are cleared the same way; because the activity has no field
                // for them, clearing goes through the stored view alone.
                viewG = carWashView;
                joinPoint = Factory.makeJP(detachCarWashPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp10 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch30(args_cp10).linkClosureAndJoinPoint(4112), null);
                carWashView = null;
                viewG = creditCardView;
                joinPoint = Factory.makeJP(detachCreditCardPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp11 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch31(args_cp11).linkClosureAndJoinPoint(4112), null);
                creditCardView = null;
                // The tab views close the teardown, in the same order in which they were bound in
                // the constructor.
                viewG = homeTabView;
                joinPoint = Factory.makeJP(detachHomeTabPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp12 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch02(args_cp12).linkClosureAndJoinPoint(4112), null);
                homeTabView = null;
                viewG = valuationTabView;
                joinPoint = Factory.makeJP(detachValuationTabPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp13 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch04(args_cp13).linkClosureAndJoinPoint(4112), null);
                valuationTabView = null;
                viewG = recommendTabView;
                joinPoint = Factory.makeJP(detachRecommendTabPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp14 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch08(args_cp14).linkClosureAndJoinPoint(4112), null);
                recommendTabView = null;
                viewG = scheduleTabView;
                joinPoint = Factory.makeJP(detachScheduleTabPart, this, viewG, null);
                aspect = AspectManager.aspectOf();
                Object[] args_cp15 = {this, viewG, null, joinPoint};
                aspect.aroundSetOnClickListener(new TabHomeClickDispatch10(args_cp15).linkClosureAndJoinPoint(4112), null);
                // After this line the activity reference and every stored view are null, leaving
                // the binding with nothing to release.
                scheduleTabView = null;
            }
        } catch (Throwable throwable) {
            // The same rethrow as in the constructor: a Throwable from an advice call propagates
            // unchanged and unchecked.
            throw rethrow(throwable);
        }
    }

    // Bodies run by the aspect closures in place of the original setOnClickListener calls.
    static final void bindCarProgressClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        // Performs the plain setOnClickListener call; the binding and joinPoint parameters match
        // the closure argument array but are not read.
        view.setOnClickListener(listener);
    }

    /**
     * Only view and listener are used; with a non-null listener the view becomes clickable through
     * the debouncing wrapper.
     */
    static final void bindRecommendGiftClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindMyMessageClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindShopIntroduceClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindAboutWechatClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindCarInsuranceClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindContactWeClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindOtherSettingClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindUserLlClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * The click-only views use bodies identical to the others; with a null listener, as in
     * unbind(), the call clears the view's click listener.
     */
    static final void bindCarWashClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindCreditCardClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Each bind…Click body is line-for-line the same as its attach…Click twin, so whichever of the
     * two runs, the view ends up with the same listener.
     */
    static final void bindHomeTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindValuationTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindRecommendTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void bindScheduleTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * The attach…Click group mirrors the bind…Click group one for one, taking the same four
     * parameters in the same order.
     */
    static final void attachCarProgressClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachRecommendGiftClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachMyMessageClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachShopIntroduceClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachAboutWechatClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachCarInsuranceClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachContactWeClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachOtherSettingClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachUserLlClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachCarWashClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachCreditCardClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * There is no null check on view; a null view here would throw NullPointerException, which the
     * calling constructor or unbind() rethrows unchanged.
     */
    static final void attachHomeTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachValuationTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    static final void attachRecommendTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    /**
     * Last of the thirty bodies; all share one shape, so a change to how listeners are set has to
     * be made in both groups to keep them alike.
     */
    static final void attachScheduleTabClick(TabHomeActivity_ViewBinding binding, View view, View.OnClickListener listener, JoinPoint joinPoint) {
        view.setOnClickListener(listener);
    }

    // Rethrows a throwable from the advice call without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passed in is thrown as is, and
        // because T is inferred at the call site the compiler treats a checked exception as
        // unchecked. The RuntimeException return type exists only so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }

    static {
        // The Factory ties the join-point descriptions to this class and its file name; it is used
        // only within this block.
        Factory factory = new Factory("TabHomeActivity_ViewBinding.java", TabHomeActivity_ViewBinding.class);
        // Every static part describes the same call, a method-call to View.setOnClickListener that
        // takes a View.OnClickListener parameter named l and returns void; only the trailing
        // number and the field being filled differ.
        attachCarProgressPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 70);
        attachRecommendGiftPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 79);
        attachCreditCardPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 158);
        attachHomeTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 166);
        attachValuationTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 174);
        attachRecommendTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 182);
        attachScheduleTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 190);
        // The detach parts are assigned in a different order from their declarations, which is
        // harmless because each field is written exactly once here, before any instance exists.
        detachCarProgressPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 221);
        detachRecommendGiftPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 223);
        detachMyMessagePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 225);
        detachShopIntroducePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 227);
        detachAboutWechatPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 229);
        // attachMyMessagePart is filled among the detach parts; the assignment order is free, but
        // dropping one would leave its field null when the constructor or unbind() passes it to
        // Factory.makeJP.
        attachMyMessagePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 88);
        detachCarInsurancePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 231);
        detachContactWePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 233);
        detachOtherSettingPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 235);
        detachUserLlPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 237);
        detachCarWashPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 239);
        detachCreditCardPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 241);
        detachHomeTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 243);
        detachValuationTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 245);
        detachRecommendTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 247);
        detachScheduleTabPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 249);
        // The remaining attach parts, shop introduce through car wash, are filled here after the
        // detach parts.
        attachShopIntroducePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 97);
        attachAboutWechatPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 106);
        attachCarInsurancePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 115);
        attachContactWePart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 124);
        attachOtherSettingPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 133);
        attachUserLlPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 142);
        // Last assignment; once this block ends, all fifteen attach fields and all fifteen detach
        // fields are set.
        attachCarWashPart = factory.makeSJP("method-call", factory.makeMethodSig("1", "setOnClickListener", "android.view.View", "android.view.View$OnClickListener", "l", "", "void"), 150);
    }
}
