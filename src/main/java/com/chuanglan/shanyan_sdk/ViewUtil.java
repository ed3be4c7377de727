package com.chuanglan.shanyan_sdk;

import android.view.View;

/** Views of the web tabs, which draw under a transparent status bar. */
public class ViewUtil {

    /** Moves the page's content below the status bar: top padding of the status bar's height. */
    public static void adjustRootView(View rootView) {
        rootView.setPadding(rootView.getPaddingLeft(), Tools.getStatusBarHeight(rootView.getContext()),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
    }
}
