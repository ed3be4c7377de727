package com.dortania.consumer.controller.activity.brand;

/** A tap on a brand of the brand grid: its id and its position. */
public interface OnBrandClickListener {
    void onBrandClick(int id, int position);
}
