package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dortania.widget.source.autolayout.AutoLinearLayout;

import consumer.ttpc.com.consumer.R;

/** Input row whose frame shows whether its content was refused, as LoginCheckEditText does. */
public class CheckLinearLayout extends AutoLinearLayout {

    public CheckLinearLayout(Context context) {
        super(context);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** @param isModified true when the content must be corrected */
    public void setCheckBackground(boolean isModified) {
        setBackgroundResource(isModified ? R.drawable.login_tips_modify_bg : R.drawable.login_tips_bg);
    }
}
