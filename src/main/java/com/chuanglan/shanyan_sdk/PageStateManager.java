package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page state of a web screen: attach puts the builder's no-network view over the page's root, setState shows
 * it (3, no network) or the page again (5, content).
 */
public class PageStateManager {
    public static final int STATE_NO_NETWORK = 3;
    public static final int STATE_CONTENT = 5;

    private final Activity activity;
    private final View errorView;

    public PageStateManager(Activity activity, PageStateBuilder builder) {
        this.activity = activity;
        this.errorView = builder.errorView;
    }

    public void attach(View root) {
        if (errorView != null && root instanceof ViewGroup) {
            errorView.setVisibility(View.GONE);
            ((ViewGroup) root).addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setState(int state) {
        if (errorView == null) {
            return;
        }
        activity.runOnUiThread(() -> errorView.setVisibility(state == STATE_NO_NETWORK ? View.VISIBLE : View.GONE));
    }
}
