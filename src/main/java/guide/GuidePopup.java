/*
 * Lays a full-screen popup over the anchor's window and closes it on any tap on its content.
 */
package guide;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import consumer.ttpc.com.consumer.R;

/** The one-time guide laid over the brand picker's series drawer; a tap closes it. */
public class GuidePopup extends PopupWindow {

    public GuidePopup(Context context, View anchor) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_guide, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getContentView().setOnClickListener(v -> dismiss());
        // The show is posted so it happens only after the anchor is attached. Without a window
        // token, as when the screen has already gone, the popup is not shown at all.
        anchor.post(() -> {
            if (anchor.getWindowToken() != null) showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        });
    }
}
