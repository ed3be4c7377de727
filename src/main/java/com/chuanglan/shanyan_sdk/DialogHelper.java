/*
 * All three public methods go through show, which builds an AdviserDialogFragment and wraps the
 * confirm and cancel listeners. A shared flag tells a close by button apart from any other close.
 * When the fragment reports a dismiss with no button tapped, only onCancel runs.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the app's two-button dialog (AdviserDialogFragment) over an activity, with a listener per
 * button; a dialog closed without a button (back key, touch outside) tells its cancel callback.
 */
public class DialogHelper {

    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    /** One-button dialog. */
    public static void showDialog(Activity activity, String title, String content, String confirmText, OnClickListener confirm) {
        // Passes a null cancel text, keeps the dialog cancelable and sets no cancel callbacks.
        show(activity, title, content, confirmText, null, true, confirm, null, null);
    }

    public static void showPermissionDialog(Activity activity, String title, String content, String confirmText, String cancelText,
                                            boolean cancelable, OnClickListener confirm, OnClickListener cancel,
                                            DialogInterface.OnCancelListener onCancel) {
        show(activity, title, content, confirmText, cancelText, cancelable, confirm, cancel, onCancel);
    }

    public static void showConfirmDialog(Activity activity, String content, String confirmText, String cancelText,
                                         OnClickListener confirm, OnClickListener cancel, DialogInterface.OnCancelListener onCancel) {
        show(activity, null, content, confirmText, cancelText, true, confirm, cancel, onCancel);
    }

    private static void show(Activity activity, String title, String content, String confirmText, String cancelText, boolean cancelable,
                             OnClickListener confirm, OnClickListener cancel, DialogInterface.OnCancelListener onCancel) {
        // Returns silently unless the activity is a FragmentActivity that is still running, and
        // then no callback ever runs.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) return;
        AdviserDialogFragment fragment = AdviserDialogFragment.newInstance(title, content, confirmText, cancelText, cancelable);
        // A one-element array, so the lambdas below can set the flag.
        boolean[] clicked = {false};
        fragment.setOnClickListener(dialog -> {
            clicked[0] = true;
            if (confirm != null) confirm.onClick(dialog);
        });
        fragment.setOnCancelClickListener(dialog -> {
            clicked[0] = true;
            if (cancel != null) cancel.onClick(dialog);
        });
        fragment.setOnDismissListener(dialog -> {
            // A confirm tap sets the flag, so a later dismiss skips onCancel. A back key or a
            // touch outside leaves the flag false, so onCancel gets the dialog.
            if (!clicked[0] && onCancel != null) onCancel.onCancel(dialog);
        });
        // The tag is the helper's class name, so every dialog shown here uses the same fragment
        // tag.
        fragment.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), DialogHelper.class.getName());
    }
}
