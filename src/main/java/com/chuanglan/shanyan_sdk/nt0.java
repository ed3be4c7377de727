/*
 * A DialogFragment built entirely in code: a vertical, centred layout holding a message and one
 * button. Tapping the button first notifies the optional listener, then tries to open the app's
 * own listing in a market app, and dismisses the dialog whichever way that goes.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Market-rating dialog: asks for a rating; its button opens the app's market page. */
public class nt0 extends DialogFragment {
    /**
     * Not saved with the fragment, so a dialog the system re-creates has no listener; the click
     * handler's null check covers that and a dialog shown without one.
     */
    private View.OnClickListener onClickListener;

    public static nt0 newInstance() {
        return new nt0();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void showRating(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(inflater.getContext());
        message.setText("\u559c\u6b22\u6211\u4eec\u7684\u5e94\u7528\u5417\uff1f\u53bb\u5e94\u7528\u5e02\u573a\u7ed9\u4e2a\u597d\u8bc4\u5427");
        Button rate = new Button(inflater.getContext());
        rate.setText("\u53bb\u8bc4\u5206");
        rate.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
            try {
                // With no app for market: URIs this throws ActivityNotFoundException, which is
                // only printed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + view.getContext().getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Allowing state loss keeps a tap that arrives after the host saved its state from
            // throwing.
            dismissAllowingStateLoss();
        });
        root.addView(message);
        root.addView(rate);
        return root;
    }
}
