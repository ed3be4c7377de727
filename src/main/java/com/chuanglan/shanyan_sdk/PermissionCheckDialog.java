/*
 * Shows a non-cancelable dialog with an icon, an optional title, content and two buttons, all
 * taken from a CommonCheckBean, and reports which button was pressed. newInstance stores the bean
 * in the arguments Bundle under "model", while the callback and any replacement content go into
 * plain fields. The lifecycle does the work in order: onCreate reads the bean, onCreateView
 * inflates and wires the views once, onActivityCreated fills them, and onStart sizes the window.
 */
package com.chuanglan.shanyan_sdk;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortania.consumer.bean.CommonCheckBean;

import consumer.ttpc.com.consumer.R;

public class PermissionCheckDialog extends DialogFragment {
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;

    private CommonCheckBean checkBean;
    private CharSequence customContent;
    private PermissionCheckCallback listener;

    public static PermissionCheckDialog newInstance(CommonCheckBean checkModel, PermissionCheckCallback listener) {
        return newInstance(checkModel, listener, null);
    }

    /**
     * Only checkModel is kept in the arguments; listener and customContent live in fields alone,
     * not in the Bundle.
     */
    public static PermissionCheckDialog newInstance(CommonCheckBean checkModel, PermissionCheckCallback listener, CharSequence customContent) {
        Bundle args = new Bundle();
        args.putSerializable("model", checkModel);
        PermissionCheckDialog fragment = new PermissionCheckDialog();
        fragment.setArguments(args);
        fragment.setListener(listener);
        fragment.setCustomContent(customContent);
        return fragment;
    }

    public void setListener(PermissionCheckCallback listener) {
        this.listener = listener;
    }

    public void setCustomContent(CharSequence customContent) {
        this.customContent = customContent;
    }

    /**
     * Adds the fragment through a transaction committed with commitAllowingStateLoss, so showing
     * it does not throw after the host's state has been saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (checkBean != null) {
            int imageId = checkBean.getImageResId();
            String title = checkBean.getTitle();
            CharSequence content = checkBean.getContent();
            String leftText = checkBean.getLeftBtnText();
            String rightText = checkBean.getRightBtnText();
            //设置图标、文字
            iconView.setImageResource(imageId);
            // An empty or null title hides the title view instead of leaving a blank line.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
            // Content passed to newInstance takes precedence over the bean's content.
            contentView.setText(customContent != null ? customContent : content);
            leftButton.setText(leftText);
            rightButton.setText(rightText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //禁止点击返回关闭弹窗
        setCancelable(false);
        setStyle(STYLE_NO_TITLE, 0);
        // getArguments() is read without a null check, so the fragment must be built through
        // newInstance or otherwise be given arguments.
        checkBean = (CommonCheckBean) getArguments().getSerializable("model");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is cached in rootView, so later calls return the same views without
        // inflating again or adding more listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_check_permission, null);
            iconView = rootView.findViewById(R.id.icon_iv);
            titleView = rootView.findViewById(R.id.title_tv);
            contentView = rootView.findViewById(R.id.content_tv);
            leftButton = rootView.findViewById(R.id.left_click_tv);
            rightButton = rootView.findViewById(R.id.right_click_tv);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button notifies the listener first, if one was set, and then dismisses
                    // the dialog.
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                    dismissAllowingStateLoss();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRightClick();
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置窗口为屏幕的3/4
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is three quarters of the display width, truncated, so a 1080-pixel-wide
        // display gives 810; the height wraps the content.
        int padding = (int) (dm.widthPixels * 0.75);
        getDialog().getWindow().setLayout(padding, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

}
