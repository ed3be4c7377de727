/*
 * Wires SettingActivity's views and clicks in the manner of a ButterKnife binding: the constructor
 * looks up five views into the activity's fields and gives each view in CLICK_IDS a debouncing
 * click listener, and unbind undoes both. The constructor must run after the layout holding these
 * ids is in place, because every lookup is required and throws when an id is missing. unbind may
 * run only once; a second call throws.
 */
package com.dortania.consumer.controller.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.WebTitleBar;
import com.dortania.widget.source.autolayout.AutoFrameLayout;

import consumer.ttpc.com.consumer.R;

/**
 * Binds the views of SettingActivity and sends the clicks of every entry listed in its @OnClick
 * to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The order here fixes the order of clickViews; loguot_bt and cancel_account_v are also bound
     * as fields, so those views get both a field and a listener.
     */
    private static final int[] CLICK_IDS = {R.id.about_me, R.id.tv_person_list, R.id.tv_thirdParty, R.id.score_tv,
            R.id.feedback_tv, R.id.loguot_bt, R.id.more_h5_test, R.id.privacy_tv, R.id.cancel_account_v};
    private SettingActivity target;
    /**
     * One slot per click id, kept so unbind can detach each listener.
     */
    private final View[] clickViews = new View[CLICK_IDS.length];

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", WebTitleBar.class);
        target.loguotBt = Utils.findRequiredViewAsType(source, R.id.loguot_bt, "field 'loguotBt'", TextView.class);
        target.cancelAccountV = Utils.findRequiredViewAsType(source, R.id.cancel_account_v, "field 'cancelAccountV'", AutoFrameLayout.class);
        target.slideV = Utils.findRequiredView(source, R.id.cancel_slide_v, "field 'slideV'");
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
            // double tap runs onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Calls the activity captured from the constructor's parameter, not the field,
                    // so clearing the field in unbind does not reach here; unbind removes the
                    // listener instead.
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A null target marks a finished unbind, which is why it is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title_bar = null;
        target.loguotBt = null;
        target.cancelAccountV = null;
        target.slideV = null;
        target.versionTv = null;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
        target = null;
    }
}
