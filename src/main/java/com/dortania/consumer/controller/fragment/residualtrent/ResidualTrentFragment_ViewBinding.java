/*
 * Binds ResidualTrentFragment's five view fields and routes clicks on three of those views to its
 * onClick. Each listener is ButterKnife's debouncing listener, which drops a click that closely
 * follows another. The clickable views are kept in their own fields so unbind can detach their
 * listeners after nulling the target's fields.
 */
package com.dortania.consumer.controller.fragment.residualtrent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dortania.consumer.widget.line.LineGridView;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

public class ResidualTrentFragment_ViewBinding implements Unbinder {
    private ResidualTrentFragment target;

    /**
     * These three fields are kept only so unbind can remove the click listeners.
     */
    private View cityTvView;
    private View sellCarBtnView;
    private View tipsView;

    public ResidualTrentFragment_ViewBinding(final ResidualTrentFragment target, View source) {
        this.target = target;

        target.lgvLineView = Utils.findRequiredViewAsType(source, R.id.residual_trent_lgv, "field 'lgvLineView'", LineGridView.class);
        View view;
        // The view is found once with findRequiredView and then cast, because the same view fills
        // a field and takes a click handler. The message names both uses.
        view = Utils.findRequiredView(source, R.id.residual_trent_city_tv, "field 'mCityTv' and method 'onClick'");
        target.mCityTv = Utils.castView(view, R.id.residual_trent_city_tv, "field 'mCityTv'", TextView.class);
        cityTvView = view;
        // All three listeners call the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mobile_et = Utils.findRequiredViewAsType(source, R.id.residual_trent_mobile_et, "field 'mobile_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.residual_trent_sell_car_btn, "field 'sellCar_btn' and method 'onClick'");
        target.sellCar_btn = Utils.castView(view, R.id.residual_trent_sell_car_btn, "field 'sellCar_btn'", Button.class);
        sellCarBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tips, "field 'tips' and method 'onClick'");
        target.tips = Utils.castView(view, R.id.tips, "field 'tips'", AutoLinearLayout.class);
        tipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ResidualTrentFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lgvLineView = null;
        target.mCityTv = null;
        target.mobile_et = null;
        target.sellCar_btn = null;
        target.tips = null;

        // Each listener captures the fragment through target, so clearing it stops the views from
        // keeping the fragment reachable.
        cityTvView.setOnClickListener(null);
        cityTvView = null;
        sellCarBtnView.setOnClickListener(null);
        sellCarBtnView = null;
        tipsView.setOnClickListener(null);
        tipsView = null;
    }
}
