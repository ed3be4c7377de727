package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.view.View;

/**
 * Builder of the page-state views of f91: h sets the view shown when there is no network.
 */
public class kf {
    final Activity activity;
    View errorView;

    public kf(Activity activity) {
        this.activity = activity;
    }

    public kf h(View errorView) {
        this.errorView = errorView;
        return this;
    }
}
