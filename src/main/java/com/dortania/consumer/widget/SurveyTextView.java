/*
 * Shows a title and a value in two text views inflated from layout_survey_text into this layout.
 * The title comes from the first styleable attribute or from setTitle. The value comes only from
 * setValue, which keeps the string as given for getValue.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import consumer.ttpc.com.consumer.R;

public class SurveyTextView extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;
    private Context context;
    private String title, value;

    private void initView(Context context, AttributeSet attributeSet) {
        this.context = context;
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SurveyTextView);
            title = typedArray.getString(0);
            typedArray.recycle();
        }
        //初始化view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_survey_text, this);
        titleView = view.findViewById(R.id.survey_text_title);
        valueView = view.findViewById(R.id.survey_text_value);
        // An empty or missing attribute leaves the layout's own title text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public SurveyTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public SurveyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    public SurveyTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context, attributeSet);
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
        // The title is shown trimmed, and a null or empty title shows a fixed placeholder, while
        // the field keeps the untrimmed string.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title.trim());
        } else {
            titleView.setText("未知");
        }
    }

    public void setValue(String value) {
        // getValue returns this untrimmed string, or null, while the screen shows it trimmed and
        // shows empty text for null.
        this.value = value;
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value.trim());
        } else {
            valueView.setText("");
        }
    }
}
