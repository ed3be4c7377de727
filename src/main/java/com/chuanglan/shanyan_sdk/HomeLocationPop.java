package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import consumer.ttpc.com.consumer.R;

/**
 * The home screen's bar asking to turn location on: its button runs the click listener, its close
 * icon the cancel listener; both close the bar.
 */
public class HomeLocationPop extends BasePopup {
    private View.OnClickListener clickListener;
    private View.OnClickListener cancelListener;
    /** The home tab the bar was last told about (TabHomeActivity.selectTab). */
    private int tab;

    public HomeLocationPop(Activity activity) {
        super(activity);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        rootView.findViewById(R.id.home_location_open_tv).setOnClickListener(v -> {
            dismiss();
            if (clickListener != null) clickListener.onClick(v);
        });
        rootView.findViewById(R.id.home_location_close_iv).setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) cancelListener.onClick(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_location;
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setGravity(int gravity) {
        this.tab = gravity;
    }

    /** Shows the bar over the home tab only, at the given gravity of the root view. */
    public void showAtLocation(View root, int gravity) {
        if (tab == 0 && root.getWindowToken() != null && !activity.isFinishing()) {
            showAtLocation(root, gravity, 0, 0);
        }
    }
}
