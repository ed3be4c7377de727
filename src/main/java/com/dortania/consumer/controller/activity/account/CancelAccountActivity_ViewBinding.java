/*
 * Connects CancelAccountActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field. It also sets debouncing click listeners on the
 * five clickable text views, which forward to onClickStep1, onClickStep2 or onClickStep3. The
 * binding keeps its own references to those five views so unbind can remove their listeners.
 * unbind nulls all these references and may run only once.
 */
package com.dortania.consumer.controller.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private CancelAccountActivity activity;
    /**
     * Held apart from the activity's fields so listeners can still be removed after unbind nulls
     * those fields.
     */
    private View continueView, giveUpView, submitView, getCodeView, finishView;

    public CancelAccountActivity_ViewBinding(CancelAccountActivity activity, View view) {
        this.activity = activity;
        // Each required lookup throws if the view is absent, and the quoted text names the field
        // in that error.
        activity.title_bar = Utils.findRequiredViewAsType(view, R.id.cancel_title_bar, "field 'title_bar'", WebTitleBar.class);
        activity.noticeView = Utils.findRequiredViewAsType(view, R.id.cancel_notice_v, "field 'noticeView'", AutoLinearLayout.class);
        // Clickable views are first found as plain Views so the same object can be kept for
        // listener removal, then cast for the field.
        View continueTv = Utils.findRequiredView(view, R.id.cancel_continue_tv, "field 'continueTv' and method 'onClickStep1'");
        activity.continueTv = Utils.castView(continueTv, R.id.cancel_continue_tv, "field 'continueTv'", TextView.class);
        continueView = continueTv;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap does not send two requests.
        continueTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickStep1(v);
            }
        });
        // Both notice-panel buttons call onClickStep1, which tells them apart by view id.
        View giveUpTv = Utils.findRequiredView(view, R.id.cancel_giveUp_tv, "field 'giveUpTv' and method 'onClickStep1'");
        activity.giveUpTv = Utils.castView(giveUpTv, R.id.cancel_giveUp_tv, "field 'giveUpTv'", TextView.class);
        giveUpView = giveUpTv;
        giveUpTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickStep1(v);
            }
        });
        activity.codeView = Utils.findRequiredViewAsType(view, R.id.cancel_code_v, "field 'codeView'", AutoLinearLayout.class);
        activity.codeEt = Utils.findRequiredViewAsType(view, R.id.cancel_code_et, "field 'codeEt'", EditText.class);
        View submitTv = Utils.findRequiredView(view, R.id.cancel_code_submit_tv, "field 'submitTv' and method 'onClickStep2'");
        activity.submitTv = Utils.castView(submitTv, R.id.cancel_code_submit_tv, "field 'submitTv'", TextView.class);
        submitView = submitTv;
        submitTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickStep2(v);
            }
        });
        // Submit and get-code share onClickStep2, which branches on the view id.
        View getCodeTv = Utils.findRequiredView(view, R.id.cancel_code_get_tv, "field 'getCodeTv' and method 'onClickStep2'");
        activity.getCodeTv = Utils.castView(getCodeTv, R.id.cancel_code_get_tv, "field 'getCodeTv'", TextView.class);
        getCodeView = getCodeTv;
        getCodeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickStep2(v);
            }
        });
        activity.codeInfoTv = Utils.findRequiredViewAsType(view, R.id.cancel_code_info_tv, "field 'codeInfoTv'", TextView.class);
        activity.successView = Utils.findRequiredViewAsType(view, R.id.cancel_success_v, "field 'successView'", AutoLinearLayout.class);
        View finishTv = Utils.findRequiredView(view, R.id.cancel_success_finish_tv, "field 'finishTv' and method 'onClickStep3'");
        activity.finishTv = Utils.castView(finishTv, R.id.cancel_success_finish_tv, "field 'finishTv'", TextView.class);
        finishView = finishTv;
        finishTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickStep3(v);
            }
        });
        activity.successTv = Utils.findRequiredViewAsType(view, R.id.cancel_success_info_tv, "field 'successTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the activity field be cleared first while its view fields are still
        // reachable for nulling.
        CancelAccountActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.title_bar = null;
            target.noticeView = null;
            target.continueTv = null;
            target.giveUpTv = null;
            target.codeView = null;
            target.codeEt = null;
            target.submitTv = null;
            target.getCodeTv = null;
            target.codeInfoTv = null;
            target.successView = null;
            target.finishTv = null;
            target.successTv = null;
            // Listeners are removed through the saved views, because the activity's matching
            // fields were just set to null.
            continueView.setOnClickListener(null);
            continueView = null;
            giveUpView.setOnClickListener(null);
            giveUpView = null;
            submitView.setOnClickListener(null);
            submitView = null;
            getCodeView.setOnClickListener(null);
            getCodeView = null;
            finishView.setOnClickListener(null);
            finishView = null;
        } else {
            // A second call to unbind finds activity already null and ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
