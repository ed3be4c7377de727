package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.ObservableInt;

import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;

/**
 * The privacy consent popup. Type 1 asks for consent (agree -> status 1, disagree -> 2); type 2 is
 * shown after a refusal (agree -> 3, browse only -> 4, exit closes the screen). Agreeing stores
 * "privacy_agreement_key" so later starts skip the popup. update marks the terms as changed since
 * the user last agreed.
 */
public class PrivacyProtocolPop extends PopupWindow {

    public static final String AGREEMENT_KEY = "privacy_agreement_key";

    private final ObservableInt status = new ObservableInt(0);

    public PrivacyProtocolPop(Activity activity, boolean update, int type) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_privacy_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(false);
        setFocusable(true);
        View view = getContentView();
        TextView title = view.findViewById(R.id.privacy_title);
        TextView content = view.findViewById(R.id.privacy_content);
        TextView agree = view.findViewById(R.id.privacy_agree);
        TextView refuse = view.findViewById(R.id.privacy_refuse);
        TextView browse = view.findViewById(R.id.privacy_browse);
        boolean consent = type == 1;
        title.setText(update ? R.string.privacy_title_update : consent ? R.string.privacy_title : R.string.privacy_title_again);
        content.setText(consent ? R.string.privacy_content : R.string.privacy_content_again);
        refuse.setText(consent ? R.string.privacy_refuse : R.string.privacy_exit);
        browse.setVisibility(consent ? View.GONE : View.VISIBLE);
        agree.setOnClickListener(v -> {
            CorePersistenceUtil.setParam(AGREEMENT_KEY, true);
            finishWith(consent ? 1 : 3);
        });
        refuse.setOnClickListener(v -> {
            if (consent) {
                finishWith(2);
            } else {
                dismiss();
                activity.finish();
            }
        });
        browse.setOnClickListener(v -> finishWith(4));
    }

    private void finishWith(int result) {
        dismiss();
        status.set(result);
    }

    /** The user's answer: 0 while open, then 1..4 as described above. */
    public ObservableInt getStatus() {
        return status;
    }
}
