/*
 * Wraps a dialog with one line of text. The constructor builds it from the dialog_verify layout,
 * show sets the text and displays the dialog, and dismiss closes it.
 */
package consumer.ttpc.com.consumer.weight;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import consumer.ttpc.com.consumer.R;

public class VerifyDialog {
    protected Dialog mProgressDialog;
    protected TextView titleDialog;

    public VerifyDialog(Context context) {
        mProgressDialog = new Dialog(context, R.style.CommonDialog);
        mProgressDialog.setContentView(R.layout.dialog_verify);
        // The back key and outside taps do not close it, so only dismiss does.
        mProgressDialog.setCancelable(false);
        titleDialog = (TextView) mProgressDialog.findViewById(R.id.verify_tv);
    }


    public void show(String txt) {
        titleDialog.setText(txt);
        mProgressDialog.show();
    }

    public void dismiss() {
        mProgressDialog.dismiss();
    }
}
