package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.view.View;

/**
 * Builder of the page-state views of PageStateManager: errorView sets the view shown when there is no network.
 */
public class PageStateBuilder {
    final Activity activity;
    View errorView;

    public PageStateBuilder(Activity activity) {
        this.activity = activity;
    }

    public PageStateBuilder errorView(View errorView) {
        this.errorView = errorView;
        return this;
    }
}
