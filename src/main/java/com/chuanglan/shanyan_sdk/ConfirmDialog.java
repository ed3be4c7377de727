/*
 * Builds, shows and returns an AlertDialog whose positive button closes it and then calls the
 * callback with it.
 */
package com.chuanglan.shanyan_sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** Confirm dialog: a message, a cancel button and a confirm button that runs the callback. */
public class ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public static Dialog show(Context context, String message, String confirmText, OnConfirmListener callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("\u53d6\u6d88", null)
                .setPositiveButton(confirmText, null)
                .create();
        // The positive button exists only once the dialog is shown. Replacing its listener removes
        // the builder's automatic dismiss.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            // Dismisses before the callback, so the callback gets a dialog that is already
            // closing. A null callback only closes it.
            dialog.dismiss();
            if (callback != null) {
                callback.onConfirm(dialog);
            }
        }));
        dialog.show();
        return dialog;
    }
}
