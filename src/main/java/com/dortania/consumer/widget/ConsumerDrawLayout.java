package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The app's drawer layout: AutoDrawerLayout under the name the screens use. */
public class ConsumerDrawLayout extends AutoDrawerLayout {

    public ConsumerDrawLayout(Context context) {
        super(context);
    }

    public ConsumerDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsumerDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
