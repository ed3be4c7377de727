/*
 * Shows a message as a centered toast built from ttpc_toast_layout, always using
 * CommonApplicationLike.context. One static toast is kept, and each new message cancels the
 * previous one, so messages replace each other rather than queue. If building or showing the
 * custom toast throws, a plain system toast with the same text and duration is shown instead.
 */
package com.dortania.core.cores.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortania.core.R;
import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

public class CoreToast {
    private static Toast sToast;

    private static Toast getToast(final String msg) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        sToast = new Toast(CommonApplicationLike.context);
        View view = LayoutInflater.from(CommonApplicationLike.context)
                .inflate(R.layout.ttpc_toast_layout, null, false);
        TextView tv = (TextView) view.findViewById(R.id.msg);
        tv.setText(msg);
        sToast.setView(view);
        return sToast;
    }

    /**
     * The context argument is ignored; the message goes through the context-free overloads.
     */
    @Deprecated
    public static void showToast(Context context, final String msg) {
        showToast(msg);
    }

    @Deprecated
    public static void showToast(Context context, final String msg, int duration) {
        showToast(msg, duration);
    }

    public static void showToast(final String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(final String msg, int duration) {
        // Null or empty text shows nothing and leaves any current toast on screen.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            getToast(msg);
            sToast.setDuration(duration);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CommonApplicationLike.context, msg, duration).show();
        }
    }
}
