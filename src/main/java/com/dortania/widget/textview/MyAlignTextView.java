/*
 * Draws plain String text justified. Every laid-out line except the last is drawn one character at
 * a time, with the leftover width spread evenly between code points, and the last line is drawn
 * normally. Text that is not a String, such as styled spans, falls back to the standard TextView
 * drawing. When alignOnlyOneLine is set, text that fits on one line is justified as well. Drawing
 * goes through the view's paint directly, so the paint color is kept in step with the text color.
 */
package com.dortania.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import weight.ttpc.com.weight.R;

public class MyAlignTextView extends AppCompatTextView {

    /**
     * Defaults to false and only matters when the layout has exactly one line.
     */
    private boolean alignOnlyOneLine;

    public MyAlignTextView(Context context) {
        this(context, null);
    }

    public MyAlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }



    /**
     * 绘制单行经过均匀拉伸的文字,eg
     * currentX即上一个绘制的文字的宽+均分的额外宽度
     */
    private void drawAlignedLine(Canvas canvas, String line, float lineBaseline, float lineWidth) {
        if (line.length() < 1) {
            return;
        }
        float currentX = getPaddingLeft();
        boolean isLastLine = false;

        // A line ending in '\n' closes a paragraph and is drawn unstretched, like a last line.
        if (line.charAt(line.length() - 1) == '\n') {
            isLastLine = true;
        }

        // Counts the gaps between code points, so a surrogate pair counts as one character. A
        // one-character line has zero gaps and is drawn as is, which avoids dividing by zero
        // below.
        int textSpaceCount = line.codePointCount(0, line.length()) - 1;

        if (isLastLine || textSpaceCount == 0) {
            canvas.drawText(line, currentX, lineBaseline, getPaint());
            return;
        }
        // Example: measured width 300, padding 10 on each side, line width 200 and 5 code points
        // give 4 gaps, so gap = (300 - 200 - 20) / 4 = 20.
        float gap = (getMeasuredWidth()- lineWidth - getPaddingLeft() - getPaddingRight())/textSpaceCount;
        /**
         * 拆分成一个字符一个字符绘制,计算新的currentX
         */
        for (int i = 0; i < line.length(); i = line.offsetByCodePoints(i, 1)) {
            String c = line.substring(i, line.offsetByCodePoints(i, 1));
            float cw = Layout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, currentX, lineBaseline, getPaint());
            currentX += cw + gap;
        }
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyAlignTextView);
        alignOnlyOneLine = typedArray.getBoolean(R.styleable.MyAlignTextView_alignOnlyOneLine, false);
        typedArray.recycle();
        // Pushes the current color into the paint through the override below, because onDraw draws
        // with getPaint instead of TextView's own drawing.
        setTextColor(getCurrentTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        if (!(text instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        final String str = (String) text;
        final Layout layout = getLayout();

        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout coordinates exclude padding, so top padding is added here and x starts at
            // paddingLeft.
            int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            // With alignOnlyOneLine set, a single line is justified; otherwise that single line
            // counts as the last line and is drawn plainly.
            if (alignOnlyOneLine && layout.getLineCount() == 1) {
                String drawString = str.substring(lineStart, lineEnd);
                float lineWidth = Layout.getDesiredWidth(str, lineStart,lineEnd,getPaint());
                drawAlignedLine(canvas, drawString, lineBaseLine, lineWidth);
            } else {
                if (i == layout.getLineCount() - 1) {
                    /* 最后一行用正常的绘制方式 */
                    canvas.drawText(str.substring(lineStart), getPaddingLeft(), lineBaseLine, getPaint());
                    break;
                } else {
                    String drawString = str.substring(lineStart, lineEnd);
                    float lineWidth = Layout.getDesiredWidth(str, lineStart,lineEnd, getPaint());
                    drawAlignedLine(canvas, drawString, lineBaseLine, lineWidth);
                }
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Keeps the paint used by onDraw in step with every color set through this method.
        getPaint().setColor(color);
    }



}
