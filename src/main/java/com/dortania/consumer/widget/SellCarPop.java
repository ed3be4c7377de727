/*
 * Popup form that asks for a city and a phone number; SellCarPop_ViewBinding binds its views and
 * routes their clicks to onViewClicked. Showing the popup fades the host activity's window from
 * full opacity to originalAlpha over 360 ms, and dismissing it fades the window back. Both fades
 * go through setWindowAlpha, which reaches that window through progressFragment's activity.
 */
package com.dortania.consumer.widget;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dortania.consumer.R;
import com.chuanglan.shanyan_sdk.CarProgressFragment;
import com.dortania.consumer.tools.AppUtils;
import com.dortania.widget.source.autolayout.AutoLinearLayout;

public class SellCarPop extends PopupWindow {

    private CarProgressFragment progressFragment;

    @BindView(R.id.cancel_bt)
    ImageView cancelBt;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.city_pick)
    AutoLinearLayout cityPick;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.commit_bt)
    TextView commitBt;

    /**
     * Window alpha that the host activity is dimmed to while the popup is shown; both animations
     * run between it and 1.0.
     */
    private float originalAlpha;

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        createShowAnimator().start();
    }

    @Override
    public void dismiss() {
        // The popup closes at once; only the background brightening back to 1.0 is animated
        // afterwards.
        super.dismiss();
        createDismissAnimator().start();
    }

    private ValueAnimator createShowAnimator() {
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, originalAlpha);
        anim.addUpdateListener(
                animation -> {
                    float value = (float) animation.getAnimatedValue();
                    setWindowAlpha(value);
                });
        anim.setDuration(360);
        return anim;
    }

    private ValueAnimator createDismissAnimator() {
        ValueAnimator anim = ValueAnimator.ofFloat(originalAlpha, 1.0f);
        anim.addUpdateListener(
                animation -> {
                    float value = (float) animation.getAnimatedValue();
                    setWindowAlpha(value);
                });
        anim.setDuration(360);
        return anim;
    }

    /**
     * Sets the alpha on the window's layout params and then hands them back to the window, because
     * editing the returned attributes alone does not apply them.
     */
    private void setWindowAlpha(float floatValue) {
        Window window = progressFragment.getActivity().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = floatValue;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.cancel_bt, R.id.commit_bt, R.id.city_pick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bt:
                // The keyboard is hidden before closing so it does not stay open over the
                // activity.
                AppUtils.hideSoftInput(progressFragment.getActivity(), getContentView());
                this.dismiss();
                break;
            case R.id.commit_bt:

                validateCommit(phoneEdit.getText().toString(), cityTv.getText().toString());
                break;
            case R.id.city_pick:
                break;
        }
    }

    /**
     * The city is checked before the phone number, so when both are empty only the city toast
     * appears. For the phone only the length is checked: 10 characters are rejected and any 11 or
     * more pass.
     */
    private void validateCommit(String phoneStr, String cityStr) {
        if (TextUtils.isEmpty(cityStr)) {
            com.chuanglan.shanyan_sdk.ToastUtil.showShort("请选择城市");
        } else if (TextUtils.isEmpty(phoneStr) || phoneStr.length() < 11) {
            com.chuanglan.shanyan_sdk.ToastUtil.showShort("请输入正确的手机号");
        }
    }

}
