/*
 * Collects a content view, a title and cancelability on an AlertDialog.Builder through a chaining
 * builder, and then shows the dialog.
 */
package popup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A titled dialog around a content view (the valuation tips). */
public class PopupDialog {

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setContentView(View view) {
            builder.setView(view);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /**
         * Creates and shows the dialog in one step. The returned Dialog is how a caller dismisses
         * it later.
         */
        public Dialog show() {
            return builder.show();
        }
    }
}
