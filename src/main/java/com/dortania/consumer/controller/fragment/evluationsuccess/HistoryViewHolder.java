/*
 * Holds references to six views of one car item layout: a picture view and five text views, whose
 * ids name city and brand, date, mileage, age and price. The constructor fills all six from a
 * given view through ButterKnife, which uses the matching binding class.
 */
package com.dortania.consumer.controller.fragment.evluationsuccess;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import consumer.ttpc.com.consumer.R;

class HistoryViewHolder {

    @BindView(R.id.item_car_pic_iv)
    SimpleDraweeView carPic_iv;
    @BindView(R.id.item_car_city_brand_tv)
    TextView carCityBrand_tv;
    @BindView(R.id.item_car_date_tv)
    TextView carDate_tv;
    @BindView(R.id.item_car_mile_tv)
    TextView carMile_tv;
    @BindView(R.id.item_car_age_tv)
    TextView carAge_tv;
    @BindView(R.id.item_car_price_tv)
    TextView carPrice_tv;

    HistoryViewHolder(View view) {
        // Each id must be present in view, because the binding looks every one of them up as
        // required.
        ButterKnife.bind(this, view);
    }
}
