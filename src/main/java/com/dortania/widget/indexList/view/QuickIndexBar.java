/*
 * A vertical side bar that draws one letter per entry, spread evenly over its height between the
 * top and bottom padding, and maps the finger's vertical position to an entry index.
 * setDataEntities copies the entries and asks for a redraw. onDraw recomputes the slot height on
 * each pass, and onTouchEvent reuses that stored value, so touch mapping relies on an earlier
 * draw. While touched, the letter under the finger is drawn in the pressed color and reported to
 * the listener each time it changes; lifting or cancelling clears the selection and reports the
 * release.
 */
package com.dortania.widget.indexList.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortania.consumer.widget.indexList.bean.WquickIndexBean;

import java.util.ArrayList;

public class QuickIndexBar extends View {

    /**
     * The bar's own list; setDataEntities replaces its contents, not the reference.
     */
    private  ArrayList<WquickIndexBean> dataEntities = new ArrayList<WquickIndexBean>();

    private Paint paint;
    //默认颜色
    private int colorDefault = 0xffffffff;
    //选中颜色
    private int colorPressed = 0xff000000;
    //选中letter
    int currentIndex = -1;
    /**
     * Height of one letter slot, written in onDraw and read by onTouchEvent to turn a touch y into
     * an index.
     */
    private float itemHeight;
    /**
     * The x where every letter is drawn, set in onSizeChanged.
     */
    private float letterCenterX;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Center alignment makes drawText's x the middle of each glyph, so letterCenterX centers
        // the letters across the bar.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(colorDefault);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The tight bounds height of the glyph, used to move the baseline down so the glyph sits in
     * the middle of its slot.
     */
    private int measureTextHeight(String letter) {
        Rect rect = new Rect();
        paint.getTextBounds(letter, 0, letter.length(), rect);
        return rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataEntities.size() > 0) {
            // Example: measured height 520 with 10 px top and bottom padding and 25 entries gives
            // slots of 20 px.
            itemHeight = (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) * 1.0f / dataEntities.size();
            for (int i = 0; i < dataEntities.size(); i++) {
                String letter=String.valueOf(dataEntities.get(i).getValue());
                // Baseline = top padding + half a slot + half the glyph height + i slots; with
                // slot 20, glyph 14, padding 10 and i=2: 10+10+7+40 = 67.
                float textY = getPaddingTop() + itemHeight / 2 + measureTextHeight(letter) / 2 + i * itemHeight;
                // The color is set for every letter because one Paint is shared by all of them.
                if (i==currentIndex){
                    paint.setColor(colorPressed);
                }else {
                    paint.setColor(colorDefault);
                }
                canvas.drawText(letter, letterCenterX, textY, paint);
            }
        }
    }

 

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        letterCenterX = getMeasuredWidth() / 2;
    }

    private OnLetterChangeListener onLetterChangeListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Example: slots of 20 px and top padding 10, so y=75 gives (75-10)/20 = 3.25,
                // truncated to 3.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // The listener fires only when the index changes, not on every move event.
                if (index!=currentIndex) {
                    currentIndex = index;
                    // An index outside the entries is still stored as current but is not reported.
                    if (currentIndex >= 0 && currentIndex < dataEntities.size()) {
                        String letter = String.valueOf(dataEntities.get(currentIndex).getValue());
                        if (onLetterChangeListener != null) {
                            onLetterChangeListener.onLetterSelected(currentIndex, letter);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                // With -1 no letter matches in onDraw, so the next draw shows every letter in the
                // default color.
                currentIndex=-1;
                if ( onLetterChangeListener != null) {
                    onLetterChangeListener.onTouchReleased();
                }
            }
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
        return true;
    }

    public void setColorDefault(int colorDefault) {
        this.colorDefault = colorDefault;
    }

    public void setColorPressed(int colorPressed) {
        this.colorPressed = colorPressed;
    }

    /**
     * Copies the elements, so later additions to or removals from the caller's list do not change
     * the bar.
     */
    public void setDataEntities(ArrayList<WquickIndexBean> dataEntities) {
        this.dataEntities.clear();
        this.dataEntities.addAll(dataEntities);
        invalidate();
    }

    /**
     * No redraw is requested here, so the new size shows on the next draw.
     */
    public void setLetterSize(float letterSize) {
        if (paint != null) {
            paint.setTextSize(letterSize);
        }
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    public interface OnLetterChangeListener {

        void onLetterSelected(int position, String letter);

        void onTouchReleased();
    }
}
