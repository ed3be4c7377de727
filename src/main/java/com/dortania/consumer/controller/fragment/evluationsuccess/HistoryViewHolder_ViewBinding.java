/*
 * Fills and clears the six view fields of HistoryViewHolder. The constructor keeps the holder as
 * its target and looks each id up in the source view, casting the result to the field's type.
 * unbind then nulls the target and every field, so it can run only once per binding.
 */
package com.dortania.consumer.controller.fragment.evluationsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import consumer.ttpc.com.consumer.R;

public class HistoryViewHolder_ViewBinding implements Unbinder {
    private HistoryViewHolder target;

    public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error message.
        target.carPic_iv = Utils.findRequiredViewAsType(source, R.id.item_car_pic_iv, "field 'carPic_iv'", SimpleDraweeView.class);
        target.carCityBrand_tv = Utils.findRequiredViewAsType(source, R.id.item_car_city_brand_tv, "field 'carCityBrand_tv'", TextView.class);
        target.carDate_tv = Utils.findRequiredViewAsType(source, R.id.item_car_date_tv, "field 'carDate_tv'", TextView.class);
        target.carMile_tv = Utils.findRequiredViewAsType(source, R.id.item_car_mile_tv, "field 'carMile_tv'", TextView.class);
        target.carAge_tv = Utils.findRequiredViewAsType(source, R.id.item_car_age_tv, "field 'carAge_tv'", TextView.class);
        target.carPrice_tv = Utils.findRequiredViewAsType(source, R.id.item_car_price_tv, "field 'carPrice_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carPic_iv = null;
        target.carCityBrand_tv = null;
        target.carDate_tv = null;
        target.carMile_tv = null;
        target.carAge_tv = null;
        target.carPrice_tv = null;
    }
}
