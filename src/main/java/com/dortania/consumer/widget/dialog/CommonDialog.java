package com.dortania.consumer.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Dialog with a title and a content view, set up in a chain and then shown. */
public class CommonDialog {

    private final AlertDialog.Builder builder;

    public CommonDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public CommonDialog setContentView(View view) {
        builder.setView(view);
        return this;
    }

    public CommonDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public CommonDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
