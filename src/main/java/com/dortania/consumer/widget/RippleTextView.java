/*
 * Draws a filled circle that grows from the touch point across a text view, then passes the tap to
 * a listener. A touch-down stores the point, sizes the circle to reach the farthest corner of the
 * measured bounds and schedules a redraw. Each onDraw then enlarges the radius by one step and
 * schedules the next frame until the radius passes the maximum. Lifting the finger multiplies the
 * step by 2.5 so the rest plays faster, and only a real lift calls the listener, 300 ms later; the
 * finished flag switches onDraw between ripple mode and plain text drawing.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.chuanglan.shanyan_sdk.MotionEventCompat;
import com.dortania.consumer.R;

/**
 * Describe: 水波纹效果
 */
public class RippleTextView extends TextView {

    /**
     * Set through setRippleOnClickListener; when it is null a lift still draws the ripple but
     * calls nobody.
     */
    private View.OnClickListener mClickListener;
    //the final status value = true 不做水波纹效果、所以如果不需要水波纹不需要启动
    private boolean finished;
    //水波纹，当前半径
    private int currentRadius;
    //点击坐标
    private int touchX;
    private int touchY;
    //水波纹最大半径
    private int maxRadius;
    //水波纹填充颜色
    private int rippleColor;
    //当前进度背景颜色，进度已开始，未完成时展示的背景
    private int backgroundColor;
    //透明度
    private final int maxAlpha = 240;
    //水波纹间隔数，影响效果速度
    private int frameCount = 24;
    //手指抬起或取消后置为true
    private boolean released;
    private final int padding = 10;
    //水波纹每步半径，最大半径/总步数
    private int rippleStep;

    /**
     * Holds the measured size with its origin at 0,0; onMeasure writes it and computeMaxRadius
     * reads it.
     */
    private final Rect bounds = new Rect();

    /**
     * Its color is set only in initAttributes, which only the two-argument constructor calls.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Returns the largest argument, or 0 when none are given; the loop revisits values[0], which
     * cannot change the result.
     */
    private int maxOf(int... values) {
        if (values.length == 0) {
            return 0;
        }
        int result = values[0];
        for (int value : values) {
            if (value > result) {
                result = value;
            }
        }
        return result;
    }

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the background and ripple colors by styleable index, defaulting to white and gray, and
     * sets finished so only text is drawn before the first touch.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray a;
        if (attributeSet != null) {
            a = context.obtainStyledAttributes(attributeSet, R.styleable.RippleTextView);

            backgroundColor = a.getColor(0,
                    Color.WHITE);

            rippleColor = a.getColor(1,
                    Color.GRAY);

            a.recycle();
        }

        paint.setColor(rippleColor);

        frameCount = 24;
        finished = true;
    }


    /**
     * Fires 300 ms after release so the sped-up ripple can play first. Fires for ACTION_UP only,
     * not for ACTION_CANCEL.
     */
    private void notifyListenerDelayed() {
        // A Handler built without arguments uses the current thread's Looper, here the thread
        // delivering touches, so onClick runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the delay ends, so a listener set or cleared within
                // those 300 ms is the one that counts.
                if (mClickListener != null) {
                    mClickListener.onClick(RippleTextView.this);
                }
            }
        }, 300);
    }

    private void computeMaxRadius() {
        // Each d is the truncated distance from the touch to one corner; the largest is the radius
        // that covers the whole view wherever the touch lands.
        int d1 = (int) Math.sqrt((bounds.left - touchX) * (bounds.left - touchX) + (bounds.top - touchY) * (bounds.top - touchY));
        int d2 = (int) Math.sqrt((bounds.right - touchX) * (bounds.right - touchX) + (bounds.top - touchY) * (bounds.top - touchY));
        int d3 = (int) Math.sqrt((bounds.left - touchX) * (bounds.left - touchX) + (bounds.bottom - touchY) * (bounds.bottom - touchY));
        int d4 = (int) Math.sqrt((bounds.right - touchX) * (bounds.right - touchX) + (bounds.bottom - touchY) * (bounds.bottom - touchY));

        // Example: a 200 by 100 view touched at (50, 40) gives corner distances 64, 155, 78 and
        // 161, so maxRadius is 161 and rippleStep is 161 / 24 = 6.
        maxRadius = maxOf(d1, d2, d3, d4);
        rippleStep = maxRadius / frameCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (finished) {
            super.onDraw(canvas);
            return;
        }

        // The background fill goes first and super.onDraw second so the text sits over the fill,
        // and the circle is drawn after both, on top of the text.
        canvas.drawColor(backgroundColor);

        super.onDraw(canvas);

        // When the farthest corner is closer than frameCount pixels the step is 0; returning here
        // posts no further redraw, so the frame loop stops.
        if (rippleStep == 0) {
            return;
        }
        //墨水效果
        currentRadius += rippleStep;
        // Past the maximum, the full-size circle is drawn once, the radius rewinds to 0 for the
        // next touch, and the redraw posted with finished set paints plain text and ends the loop.
        if (currentRadius > maxRadius) {
            currentRadius = 0;
            canvas.drawCircle(touchX, touchY, maxRadius, paint);
            finished = true;
            ViewCompat.postInvalidateOnAnimation(RippleTextView.this);
        } else {
            canvas.drawCircle(touchX, touchY, currentRadius, paint);
            ViewCompat.postInvalidateOnAnimation(RippleTextView.this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:

                // Clearing finished puts onDraw in ripple mode; currentRadius is not rewound here,
                // so it continues from its last value.
                finished = false;
                int index = MotionEventCompat.getActionIndex(event);
                int pointerId = MotionEventCompat.getPointerId(event, index);
                // Coordinates are taken only for a valid pointer id; otherwise finished is still
                // cleared but no redraw is posted from here.
                if (pointerId != -1) {
                    touchX = (int) MotionEventCompat.getX(event, index);
                    touchY = (int) MotionEventCompat.getY(event, index);
                    computeMaxRadius();
                    ViewCompat.postInvalidateOnAnimation(RippleTextView.this);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The compound assignment truncates back to int: the example step 6 becomes 15, so
                // the remaining frames pass about 2.5 times faster. Cancel speeds up the ripple
                // too but does not notify.
                rippleStep *= 2.5f;
                released = true;
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    notifyListenerDelayed();
                }
                break;
            default:
                break;
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture, and so the
        // UP that triggers the click, coming here. Because super.onTouchEvent is never called, a
        // listener set with setOnClickListener is not triggered by touches.
        return true;
    }

    /**
     * This listener, not one set with setOnClickListener, is the one a tap reaches.
     */
    public void setRippleOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

}
