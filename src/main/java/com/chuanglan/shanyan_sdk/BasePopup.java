package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's popups: inflates getLayoutId() into rootView as the popup's content, wrapping
 * it by default. A touch outside dismisses the popup when it is cancelable.
 */
public abstract class BasePopup<B extends ViewDataBinding> extends PopupWindow {
    protected final Activity activity;
    protected final View rootView;

    public BasePopup(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(isCancelable());
    }

    protected abstract int getLayoutId();

    protected boolean isCancelable() {
        return true;
    }
}
