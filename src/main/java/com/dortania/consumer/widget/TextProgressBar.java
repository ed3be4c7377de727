/*
 * Draws a text string centered over a standard ProgressBar in a fixed color at 11 dp. The text
 * comes from the first styleable attribute or from setContentText, and it is drawn in each onDraw
 * after the bar itself.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;


import consumer.ttpc.com.consumer.R;

/**
 * custom ProgressBar with custom content
 */

public class TextProgressBar extends ProgressBar {

    private Paint textPaint;
    private String text;

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // The default style attribute comes from the core module, so that style applies when the
        // layout gives none.
        this(context, attrs, com.dortania.core.R.attr.progressBarStyle);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);
        String contentText = typedArray.getString(0);
        typedArray.recycle();
        // A missing attribute becomes empty text, because onDraw measures the text and needs a
        // non-null string.
        if (TextUtils.isEmpty(contentText)) {
            text = "";
        } else {
            text = contentText;
        }
        initPaint();
    }

    private float dpToPx(float dp) {
        // Example: 11 dp at density 3 gives 33 px.
        float density = getResources().getDisplayMetrics().density;
        return dp * density;
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.blue_download));
        textPaint.setTextSize(dpToPx(11));
    }

    public void setContentText(String text) {
        // No redraw is requested, so the text appears at the next onDraw, and a null text would
        // fail there.
        this.text = text;
    }

    private void setText(int i) {
        // Integer percent of max, truncated: 37 of 200 gives 18%.
        text = String.valueOf((int)((i*1.0f/getMax())*100))+"%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // Text bounds are relative to the baseline origin, so subtracting their center puts the
        // text's center on the view's center. Bounds from x 0 to 60 and y -20 to 4 in a 300 by 40
        // view give x 120 and y 28.
        int x = (getWidth() / 2) - bounds.centerX();
        int y = (getHeight() / 2) - bounds.centerY();

        canvas.drawText(text, x, y, textPaint);

    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
    }
}
