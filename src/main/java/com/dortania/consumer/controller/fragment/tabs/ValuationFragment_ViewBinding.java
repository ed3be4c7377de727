/*
 * Wires the fragment's view fields and click handling to views in the inflated layout, following
 * the ButterKnife Unbinder contract. The constructor looks up each required view, casts it to the
 * field's type and assigns it on the target. Four of the views also get a
 * DebouncingOnClickListener that forwards to the fragment's onClick. Those four views are kept in
 * fields so that unbind can detach their listeners. unbind clears the fragment's view fields and
 * the listeners, and it works once per binding.
 */
package com.dortania.consumer.controller.fragment.tabs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import consumer.ttpc.com.consumer.R;

public class ValuationFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as released.
     */
    private ValuationFragment fragment;

    private View brandSelectView;
    private View commitView;
    private View tipsView;
    private View cityView;

    public ValuationFragment_ViewBinding(final ValuationFragment target, View source) {
        fragment = target;

        // The description string names the field and the method, and it is used in the error
        // raised when the view is absent.
        brandSelectView = Utils.findRequiredView(source, R.id.evluation_select_tv, "field 'BrandSelectTextView' and method 'onClick'");
        target.BrandSelectTextView = Utils.castView(brandSelectView, R.id.evluation_select_tv, "field 'BrandSelectTextView'", TextView.class);
        brandSelectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        commitView = Utils.findRequiredView(source, R.id.evluation_success_btn, "field 'CommitButton' and method 'onClick'");
        target.CommitButton = Utils.castView(commitView, R.id.evluation_success_btn, "field 'CommitButton'", TextView.class);
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        tipsView = Utils.findRequiredView(source, R.id.evluation_tips, "field 'TipsTextView' and method 'onClick'");
        target.TipsTextView = Utils.castView(tipsView, R.id.evluation_tips, "field 'TipsTextView'", TextView.class);
        tipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        cityView = Utils.findRequiredView(source, R.id.city_tv, "field 'mCityTextView' and method 'onClick'");
        target.mCityTextView = Utils.castView(cityView, R.id.city_tv, "field 'mCityTextView'", TextView.class);
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The phone and count views are bound without listeners, so unbind needs no view field for
        // them.
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_valuation_et, "field 'mPhone'", EditText.class);
        target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);


    }

    @Override
    public void unbind() {
        ValuationFragment target = fragment;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;


        target.BrandSelectTextView = null;
        target.CommitButton = null;
        target.TipsTextView = null;
        target.mCityTextView = null;
        target.mPhone = null;
        target.mCountTv = null;

        // Listeners are removed so these views stop calling into the released fragment.
        brandSelectView.setOnClickListener(null);
        brandSelectView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
        cityView.setOnClickListener(null);
        cityView = null;

    }
}
