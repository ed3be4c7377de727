/*
 * Each public call only posts work to the main looper, so show, setMessage and dismiss run in the
 * order they were made, and dialog and messageView are touched only on the main thread. show
 * builds the dialog once per activity and reuses it while the current activity stays the same.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.dortania.newcore.patchmanager.base.ActivityManager;

/**
 * The one loading dialog of the web pages, over the current activity. It may be called from any
 * thread (downloads call it from their own); the dialog is handled on the main thread.
 */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView messageView;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show() {
        mainHandler.post(() -> {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A dialog built for another activity is closed and replaced, because a dialog belongs
            // to the window of the activity it was made with.
            if (dialog == null || dialog.getOwnerActivity() != activity) {
                dismissNow();
                messageView = new TextView(activity);
                messageView.setGravity(Gravity.CENTER);
                messageView.setPadding(48, 48, 48, 48);
                messageView.setText("加载中...");
                dialog = new Dialog(activity);
                dialog.setOwnerActivity(activity);
                dialog.setCancelable(false);
                dialog.setContentView(messageView);
            }
            dialog.show();
        });
    }

    public void setMessage(String message) {
        mainHandler.post(() -> {
            // A setMessage posted before any show finds no view and is dropped. A show that
            // rebuilds the dialog also puts the default text back.
            if (messageView != null) {
                messageView.setText(message);
            }
        });
    }

    public void dismiss() {
        mainHandler.post(this::dismissNow);
    }

    private void dismissNow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
