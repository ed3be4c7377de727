/*
 * Keeps the wheel's position as initPosition plus totalScrollY pixels, with each itemHeight
 * standing for one item; drawing, getCurrentItem and settling all derive items from these two
 * values. Touch goes first to the gesture detector. Otherwise a drag changes totalScrollY
 * directly, and a lift starts smoothScroll. Flings and settles run on a single-thread executor
 * every 5 or 10 ms, which is why totalScrollY is volatile. The executor is shut down on detach and
 * rebuilt when a scroll next needs it.
 */
package com.dortania.widget.pickerView.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Picker wheel: a vertical list of texts, the middle one selected, scrolled by dragging and
 * flinging and then settling on an item. FlingTask and ScrollTask move it from a timer thread;
 * WheelHandler redraws, settles and reports on the main thread.
 */
public class WheelView extends View {

    public enum ScrollState {
        /**
         * A lift after a drag passes DAGGLE and reattaching passes CLICK; smoothScroll itself does
         * not branch on the state.
         */
        CLICK, FLING, DAGGLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Sets the requested height to seven rows and the drawing range to three items on each side of
     * the middle, plus one extra row per side.
     */
    private static final int VISIBLE_ITEMS = 7;

    final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * liveExecutor replaces this executor after onDetachedFromWindow has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * The running fling or settle task; scrollBy and smoothScroll cancel it before scheduling a
     * new one, so they never leave two running.
     */
    private ScheduledFuture<?> future;
    OnItemSelectedListener onItemSelectedListener;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> items = new ArrayList<>();

    boolean isLoop;
    float itemHeight;
    int initPosition;
    /** Pixels scrolled from initPosition; positive moves to later items. */
    volatile int totalScrollY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#AAAAAA"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        // A row is twice the text size: at 18 sp with scaledDensity 3, the text is 54 px and a row
        // is 108 px.
        itemHeight = textSize * 2;
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setItems(List<?> items) {
        // Null becomes an empty list. The given list is kept, not copied, and the wheel returns to
        // the first item.
        this.items = items != null ? items : new ArrayList<>();
        initPosition = 0;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final int getItemsCount() {
        return items.size();
    }

    /** The item under the middle line. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // With initPosition 2, itemHeight 100 and totalScrollY 260, round(2.6) is 3, giving index
        // 5; negative scrolls give indices below initPosition.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        // Looping wraps both ways, so -1 with 10 items gives 9; without looping, the index is
        // clamped to 0..count-1.
        return isLoop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the task if it is running on the executor thread at
            // that moment.
            future.cancel(true);
            future = null;
        }
    }

    /** Starts a fling at the given speed (pixels per second, positive downwards). */
    void scrollBy(float velocityY) {
        cancelFuture();
        // The task runs at once, then 5 ms after each run ends.
        future = liveExecutor().scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Scrolls to the nearest item so that it stands on the middle line. */
    void smoothScroll(ScrollState state) {
        cancelFuture();
        // Folds the offset into the current row to 0..itemHeight even for a negative scroll: with
        // itemHeight 100, totalScrollY -30 gives 70.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Past half a row the wheel goes forward to the next row, otherwise back: an offset of 70
        // gives +30, and an offset of 30 gives -30.
        int distance = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        if (!isLoop) {
            int target = totalScrollY + distance;
            float top = -initPosition * itemHeight;
            float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
            // Without looping, the target is kept between the first and last items: with 5 items,
            // initPosition 1 and height 100 the range is -100..300, so a target of 450 becomes
            // 300.
            distance = (int) Math.max(top, Math.min(bottom, target)) - totalScrollY;
        }
        future = liveExecutor().scheduleWithFixedDelay(new ScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService liveExecutor() {
        // Scheduling on a shut-down executor throws RejectedExecutionException, so a fresh
        // executor is made after a detach.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a wheel that was detached and left between rows settles again when it is
        // reattached.
        if (executor.isShutdown() && totalScrollY % itemHeight != 0) {
            smoothScroll(ScrollState.CLICK);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // shutdownNow also interrupts a running task, and liveExecutor builds a new executor on
        // the next scroll.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    /** Tells the listener which item was settled on. */
    void onItemSelected() {
        if (onItemSelectedListener != null) {
            // Posted to the main thread after 200 ms rather than called directly; without a
            // listener, nothing is posted.
            postDelayed(new ItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes whatever the parent offers, and the height asks for seven rows, cut by
        // an AT_MOST spec or replaced by an EXACTLY one.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float shift = totalScrollY % itemHeight;
        // With totalScrollY 260 and height 100, shift is 60 and first is initPosition + 2, drawn
        // 60 px above the middle.
        int first = Math.round((totalScrollY - shift) / itemHeight) + initPosition;
        // Runs from -4 to 4, nine rows, one beyond the visible seven on each side, so rows sliding
        // in are drawn too.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = first + i;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // Without looping, slots before the first item or after the last stay empty.
                continue;
            }
            float y = centerY + i * itemHeight - shift;
            // Only the row within half a row of the middle gets the dark center paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector's listener reports as handled skip the manual drag handling below.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, scrolling toward later items; += on the
                // int field drops the fraction of the sum at each move.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                invalidate();
                break;
            default:
                // Any other action, including up and cancel, settles the wheel on the nearest row.
                smoothScroll(ScrollState.DAGGLE);
                break;
        }
        return true;
    }
}
