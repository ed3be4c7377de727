/*
 * Gives React Native two calls that open native dialogs over the current activity: a scrollable
 * explanation dialog and a share dialog built by WXDialogFragment. Both read getCurrentActivity()
 * at call time, so they expect an activity in the foreground.
 */
package com.dortania.consumer.rnModule;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dortania.consumer.R;
import com.dortania.consumer.controller.share.WXDialogFragment;
import com.dortania.consumer.tools.AppUtils;
import com.dortania.consumer.widget.dialog.CommonDialog;

public class NativeViewModule extends ReactContextBaseJavaModule {
    public NativeViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void popValutionWindow() {
        // Caps the scroll area at 65% of screen height, e.g. 2000 px gives (int) 1300.0 = 1300 px,
        // so long content scrolls inside the dialog.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (AppUtils.getScreenHeight(getCurrentActivity()) * 0.65));

        ScrollView localScrollView = new ScrollView(getCurrentActivity());
        localScrollView.setLayoutParams(localLayoutParams);
        localScrollView.setBackgroundResource(R.color.transparent);
        localScrollView.setVerticalScrollBarEnabled(false);

        LinearLayout localAutoLinearLayout = (LinearLayout) LayoutInflater.from(getCurrentActivity()).inflate(R.layout.desc_content, null);

        // ScrollView is a FrameLayout, so its child takes FrameLayout params; the 30 side margins
        // are raw pixels, not dp.
        FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams1.setMargins(30, 0, 30, 0);
        localAutoLinearLayout.setLayoutParams(localLayoutParams1);
        localScrollView.addView(localAutoLinearLayout);
        new CommonDialog(getCurrentActivity()).setContentView(localScrollView)
                .setTitle("二手车价格如何评估?")
                .setCancelable(true)
                .show();
    }

    /**
     * 在原生页面弹层分享功能，能够分享小程序或分享Url
     */
    @ReactMethod
    public void shareWXMiniProgramOrUrl() {

        // WXDialogFragment reads its share title, description, link, images and mini-program
        // target from these argument keys.
        Bundle bundle = new Bundle();
        bundle.putString("web_title", "悦途二手车估价");
        bundle.putString("web_desc", "看看您的爱车值多少钱");
        bundle.putString("web_wx_mini_program_title", "悦途二手车估价");
        bundle.putString("web_wx_mini_program_desc", "悦途二手车估价");
        bundle.putString("web_url", "https://m.yuetu.example/shanghai/pinggu/");

        bundle.putString("web_imageUrl", "http://cdn01.yuetu.example/appimages/cons4636/sharelogo.png");
        bundle.putString("share_wx_mini_program_bitmap_resid", "http://cdn01.yuetu.example/appimages/cons4636/mianfeigujia.png");
        bundle.putInt("web_shareType", 2);
        bundle.putString(WXDialogFragment.miniProgramOriginIdKey, "YOUR_MINI_PROGRAM_ID");
        bundle.putString(WXDialogFragment.miniProgramPathKey, "pages/evaluate-index/evaluate-index");
        WXDialogFragment wxDialogFragment = new WXDialogFragment();
        wxDialogFragment.setArguments(bundle);
        // The current activity must be a FragmentActivity, or this cast throws ClassCastException.
        wxDialogFragment.show(((FragmentActivity) getCurrentActivity()).getSupportFragmentManager(), WXDialogFragment.class.getName());

    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name.
        return "NativeViewModule";
    }
}
