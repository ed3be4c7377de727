/*
 * Draws a vertical strip of index letters and reports the letter under the finger to a listener.
 * onDraw splits the height into equal slots, one per LETTERS entry, and bolds the selectedIndex
 * slot. onTouchEvent maps the touch y to the same slots, updates selectedIndex and calls
 * onLetterSelected on move and on release. OnTouchEventInterface adapts a listener that implements
 * only onLetterTouch.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortania.widget.utils.DensityUtil;

import consumer.ttpc.com.consumer.R;

public class LetterListView extends View {
    /**
     * The raw y of the last ACTION_DOWN, used by ACTION_MOVE to tell whether the finger has
     * actually moved.
     */
    private float downY;

    public enum TouchState {
        none, up, move, down
    }

    private TouchState touchState = TouchState.none;

    /**
     * 列表项高度
     */
    private int itemHeight;

    /**
     * 列表项宽度
     */
    private int letterWidth;

    /**
     * 已选项索引
     */
    private int selectedIndex = -1;

    /**
     * 要显示的字母表
     */
    private static final String[] LETTERS = {"", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * One Paint reused for every letter; onDraw sets it up again for each letter and resets it at
     * the end.
     */
    private Paint paint = new Paint();

    /**
     * While this is null, touches never highlight a letter, because both the down and move
     * branches check it first.
     */
    private OnLetterSelectListener listener;

    public void setOnTouchEventInterface(
            OnLetterSelectListener OnTouchEventInterface) {
        this.listener = OnTouchEventInterface;
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterListView(Context context) {
        super(context);
    }


    /**
     * 分发事件
     *
     * @param ev MotionEvent
     * @return 是否消耗该事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 绘制字母列表
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 透明背景
        canvas.drawColor(Color.parseColor("#00000000"));
        int height = getHeight();
        int width = getWidth();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(this.getResources().getColor(R.color.message_oranger));
            paint.setFakeBoldText(false);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.sp2px(getContext(), 12f));
            // letterWidth and itemHeight are recomputed on every pass and every draw; itemHeight
            // is the view height divided by the 28 entries, rounded down.
            letterWidth = (int) paint.measureText(LETTERS[i]);

            itemHeight = height / LETTERS.length;
            float x = (width - paint.measureText(LETTERS[i])) / 2.0F;
            // The baseline sits at the bottom of slot i. Example: a height of 560 gives itemHeight
            // 20, so entry 3 is drawn with its baseline at 80, covering 60 to 80.
            int y = itemHeight * i + itemHeight;
            // The selected letter differs only by fake bold; it is drawn in the same colour as the
            // others.
            if (selectedIndex == i) {

                paint.setColor(this.getResources().getColor(R.color.message_oranger));
                paint.setFakeBoldText(true);
            }
            canvas.drawText(LETTERS[i], x, y, paint);
        }
        // The reset clears colour, size and bold, so the next draw must set them all again, as the
        // loop does.
        paint.reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int oldIndex = selectedIndex;
        int action = event.getAction();
        // Uses the same slot arithmetic as onDraw. Example: y=75 on a 560 px view gives 75 / 560 ×
        // 28 = 3.75, which truncates to 3 ("B").
        final int selectedIndex = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            // Down only highlights the letter and does not notify the listener; the callback comes
            // on move or up.
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                touchState = TouchState.down;
                if (selectedIndex != oldIndex) {
                    if (null != listener) {
                        // The range check rejects slot 0 and any index from a touch outside the
                        // view. A y below 0 truncates to 0 or below, and a y past the bottom gives
                        // 28 or more, so neither selects.
                        if (selectedIndex > 0 && selectedIndex < LETTERS.length) {
                            this.selectedIndex = selectedIndex;
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY() - downY;
                touchState = TouchState.move;
                if (selectedIndex != oldIndex) {
                    if (listener != null) {
                        if (selectedIndex > 0 && selectedIndex < LETTERS.length) {
                            // A move that reports the same raw y as the down event is ignored even
                            // when the slot differs.
                            if (moveY != 0) {
                                listener.onLetterSelected(LETTERS[selectedIndex], true);
                                this.selectedIndex = selectedIndex;
                                invalidate();
                            }
                        }
                    }
                }
                break;

            // Up notifies the listener again for the slot under the finger, even if move already
            // reported it, then clears the highlight.
            case MotionEvent.ACTION_UP:
                touchState = TouchState.up;
                if (null != listener) {
                    if (selectedIndex > 0 && selectedIndex < LETTERS.length) {
                        listener.onLetterSelected(LETTERS[selectedIndex], true);
                    }
                }
                this.selectedIndex = -1;
                invalidate();
                break;
        }
        // Always consuming the event keeps the whole gesture, from down through up, coming to this
        // view.
        return true;
    }

    /**
     * The boolean argument is passed as true on every call in onTouchEvent, whether the call comes
     * from move or from up.
     */
    public interface OnLetterSelectListener {
        void onLetterSelected(String c, boolean isUp);
    }

    /** The listener's name at the brand list. */
    public interface OnTouchEventInterface extends OnLetterSelectListener {
        void onLetterTouch(String c, boolean isUp);

        /**
         * This default forwards onLetterSelected to onLetterTouch, so an implementation written
         * against this interface can be passed straight to setOnTouchEventInterface.
         */
        @Override
        default void onLetterSelected(String c, boolean isUp) {
            onLetterTouch(c, isUp);
        }
    }

}
