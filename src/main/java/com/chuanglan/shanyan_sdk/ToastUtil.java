/*
 * Shows text toasts through one shared Toast. Each show cancels the previous toast, makes a new
 * one from the application context, restyles its view when it has one, and centres it. Every
 * overload ends in show(msg, duration), which does nothing for a null or empty message.
 */
package com.chuanglan.shanyan_sdk;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dortania.consumer.base.ConsumerApplicationLike;

import consumer.ttpc.com.consumer.R;

public class ToastUtil {

    private static Toast toast;

    public static Toast createToast(){
        if (toast != null) {
            // Cancelling the toast still on screen makes rapid calls replace it instead of
            // queueing behind it.
            toast.cancel();
        }
        toast = null;
        toast = Toast.makeText(ConsumerApplicationLike.appContext, "", Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showShort(String msg) {
		show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(android.content.Context context, String msg, int duration) {
        show(msg, duration);
    }

    /** The toast at the given gravity (Gravity.TOP, Gravity.BOTTOM ...). */
    public static void show(android.content.Context context, String msg, int duration, int gravity) {
        show(msg, duration);
        // The requested gravity replaces the CENTER set inside show only when a toast was actually
        // made, i.e. when msg is non-empty.
        if (toast != null && !TextUtils.isEmpty(msg)) {
            toast.setGravity(gravity, 0, 0);
        }
    }

    /**
     * 弹出气泡
     *
     * @param msg   提示信息
     * @param duration 持续时间
     */
    public static void show(String msg, int duration) {
    	int pad = 2;
        if (!TextUtils.isEmpty(msg)) {
            createToast();
            toast.setText(msg);
            toast.setDuration(duration);
            ViewGroup tn_toast = (ViewGroup) toast.getView();
            // A text toast has no view from Android 11 on (targetSdk 30+): it keeps the system look.
            if (tn_toast != null) {
            tn_toast.setBackgroundResource(R.drawable.shape_round_black);
            // Left and right padding become half the top padding, while top and bottom keep their
            // values, e.g. a top padding of 20 gives 10 on each side.
            tn_toast.setPadding(tn_toast.getPaddingTop() / pad, tn_toast.getPaddingTop(), tn_toast.getPaddingTop() / pad, tn_toast.getPaddingBottom());
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
