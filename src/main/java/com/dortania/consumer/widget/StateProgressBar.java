/*
 * Draws a row of steps on a horizontal line, each a dot with a label below, and shows how far
 * progress has got, with icons and frame-by-frame ring images for the current step. layoutLabels,
 * reached through either setTexts, must run first: it places one point per label and sets the text
 * heights that onMeasure adds to the cell height. setProgressState then sets the current step and
 * its state. The first time an auction id is seen in the process, it animates a progress point
 * from the first step with animator1 and plays animator2's ring on arrival, and onDraw reads the
 * point, index, state and frame counters these leave. Taps on reached steps, or selectPosition,
 * report the step index and its x to the listener.
 */
package com.dortania.consumer.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortania.consumer.bean.Point;
import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

import consumer.ttpc.com.consumer.R;

import java.util.HashSet;
import java.util.Set;

public class StateProgressBar extends View {
    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;

    //画笔宽度
    private int lineWidth;
    //文字大小
    private int textSize;
    //文字与圆点间距
    private int labelMargin;
    //左右padding距离
    private int horizontalPadding;
    //未做、已做、失败颜色
    private int colorDone;
    /**
     * colorDone paints the line, dots and labels not yet reached; colorActive paints the reached
     * part and active labels; colorFail paints the label of a failed step.
     */
    private int colorActive;
    private int colorFail;
    //绘制文字
    private String[] labels;
    /**
     * Baseline position of each label, parallel to points and labels.
     */
    private Point[] labelPoints;
    //绘制圆点
    private Point[] points;
    //动画当前的点
    private  Point currentPoint;
    //高度
    private int textHeight;
    /**
     * Height of the circle_a27 image, loaded once; it sets the row height, the y of every point
     * and the tap width around a point.
     */
    private int cellHeightCache;
    //半径
    private int dotRadius;
    //文字偏移
    private int labelOffset;
    //当前节点状态：0进行中 1完成 2失败
    private int state;
    //当前节点下标
    private int currentIndex;
    /**
     * animator1 moves the progress point and drives frame2; animator2 starts when animator1 ends
     * and drives frame3 and frame1.
     */
    private ValueAnimator animator1;
    private ValueAnimator animator2;
    /**
     * frame1 picks the circle_b image for an in-progress step, from 0 to 11; frame2 and frame3
     * pick circle_a images, from 0 to 43, while their animator runs.
     */
    private int frame1;
    private int frame2;
    private int frame3;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateProgressBar);
            colorDone = a.getColor(0, Color.parseColor("#c4c4c4"));
            colorActive = a.getColor(2, Color.parseColor("#00c5e2"));
            colorFail = a.getColor(1, Color.parseColor("#FF6246"));

            lineWidth = (int) a.getDimension(4, 2);
            horizontalPadding = (int) a.getDimension(3, 75);
            labelMargin = (int) a.getDimension(7, 10);
            dotRadius = (int) a.getDimension(5, 4);
            textSize = (int) a.getDimension(6, 24);
            a.recycle();
        }

        if (attrs == null) {
            colorDone = Color.parseColor("#c4c4c4");
            colorActive = Color.parseColor("#00c5e2");
            colorFail = Color.parseColor("#FF6246");

            lineWidth = 2;
            horizontalPadding = 75;
            labelMargin = 10;
            dotRadius = 4;
            textSize = 24;
        }

        // All five sizes are scaled from the design, by width only for horizontalPadding and dotRadius.
        // In the layout editor they stay as read.
        if (!isInEditMode()) {

            lineWidth = AutoLayoutHelper.scaleHeight(lineWidth);
            horizontalPadding = AutoLayoutHelper.scaleWidth(horizontalPadding);
            labelMargin = AutoLayoutHelper.scaleHeight(labelMargin);
            dotRadius = AutoLayoutHelper.scaleWidth(dotRadius);
            textSize = AutoLayoutHelper.scaleHeight(textSize);
        }

        // initPaints first loads the cell height, which needs the resources but none of the sizes
        // above.
        initPaints();
    }

    //画线段以及变色
    private void drawSegment(Canvas canvas, float startX, float startY, float stopX, float stopY, boolean isDone) {
        // The reached part is drawn in colorActive, the rest in colorDone.
        if (isDone)
            linePaint.setColor(colorActive);
        else
            linePaint.setColor(colorDone);
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    private void drawIcon(Canvas canvas, int currentIndex, int id,int color) {
        String label = labels[currentIndex];
        Point currentLabel = labelPoints[currentIndex];
        drawLabel(canvas, label, currentLabel.x, currentLabel.y, color);
        // The resource must be a bitmap, since the drawable is cast to BitmapDrawable; the bitmap
        // is centered on the step's point.
        Drawable drawable = getResources().getDrawable(id);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        canvas.drawBitmap(bitmap,
                points[currentIndex].x - bitmap.getWidth() / 2,
                points[currentIndex].y - bitmap.getHeight() / 2,
                circlePaint);
    }

    private void drawLabel(Canvas canvas, String label, float x, float y, int lineColor) {
        // The int is a color code, not a color: 0 gives colorDone, 1 gives colorActive, anything
        // else gives colorFail.
        if (lineColor == 0)
            textPaint.setColor(colorDone);
        else if (lineColor == 1)
            textPaint.setColor(colorActive);
        else
            textPaint.setColor(colorFail);

        canvas.drawText(label, x, y, textPaint);
    }

    private void initPaints() {
        getCellHeight();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(colorDone);
        linePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setColor(colorDone);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(colorDone);

    }

    private int getCellHeight() {
        // 0 means not loaded yet.
        if (cellHeightCache == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.circle_a27);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            cellHeightCache = bitmap.getHeight();
        }

        return cellHeightCache;
    }

    /**
     * 布局文字
     */
    public void layoutLabels(String[] labels, int totalWidth) {
        this.labels = labels;
        Rect textBounds = new Rect();
        // A null array clears the text heights so onMeasure gives just the cell height; points
        // from an earlier call are kept, but onDraw skips dots and labels while labels is null.
        if (labels != null) {
            final String minText = labels[0] + "";
            // Only the first character of the first label is measured for textHeight, so labels[0]
            // must not be empty.
            textPaint.getTextBounds(minText, 0, 1, textBounds);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            textHeight = textBounds.height();
            labelOffset = labelMargin;
            points = new Point[labels.length];
            labelPoints = new Point[labels.length];
            // Needs two or more labels, since the gap divides by labels.length - 1. Example:
            // totalWidth 750, horizontalPadding 75 and 4 labels give a gap of (750 - 150) / 3 =
            // 200 and x at 75, 275, 475 and 675, the last one horizontalPadding from the right
            // edge.
            int padding = (totalWidth - horizontalPadding * 2) / (labels.length - 1);
            for (int i = 0; i < points.length; i++) {
                points[i] = new Point();
                points[i].x = padding * i + horizontalPadding;
                points[i].y = getCellHeight() / 2;
                labelPoints[i] = new Point();
                labelPoints[i].x = points[i].x;
                // With the point's y at half the cell, this comes to cellHeight - (bottom + top) +
                // labelMargin. Example: cell 40, top -30, bottom 8 and margin 10 give 40 + 22 + 10
                // = 72, a baseline below the row of dots.
                labelPoints[i].y = (points[i].y - ((fontMetrics.bottom + fontMetrics.top) - labelOffset) + getCellHeight() / 2);
            }
        } else {
            textHeight = 0;
            labelOffset = 0;
        }
        // The height depends on textHeight and labelOffset, so the view must be measured again.
        requestLayout();
    }

    public void setTexts(String[] labels) {
        // Uses the measured width, which is 0 until the view has been measured.
        layoutLabels(labels, getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full base line at the cell's vertical middle, from horizontalPadding to the same
        // distance from the right edge.
        drawSegment(canvas, horizontalPadding, getCellHeight() / 2, getWidth() - horizontalPadding, getCellHeight() / 2, false);
        if (points != null && labelPoints != null && labels != null) {
            for (int i = 0; i < points.length; i++) {
                canvas.drawCircle(points[i].x, points[i].y, dotRadius, circlePaint);
                String label = labels[i];
                Point currentLabel = labelPoints[i];
                drawLabel(canvas, label, currentLabel.x, currentLabel.y, 0);
            }
        }

        if (currentPoint != null) {
            // Reached part of the line, from horizontalPadding, which is the first point's x, to
            // the progress point.
            drawSegment(canvas, horizontalPadding, getCellHeight() / 2, currentPoint.x, currentPoint.y, true);
            for (int i = 0; i <= currentIndex; i++) {
                // Steps the point has already passed get the done icon and an active label, drawn
                // over the plain dot and label from above.
                if (currentPoint.x > points[i].x) {
                    drawIcon(canvas, i, R.mipmap.me_progress_icon_done, 1);
                }
                // The current step changes only once the point stands exactly on it: state 2 draws
                // the fail icon, state 1 the done icon, and state 0 an active label plus the
                // circle_b image 17 + frame1, so circle_b17 to circle_b28.
                if (i == currentIndex && currentPoint.x == points[currentIndex].x && state == 2) {
                    drawIcon(canvas, currentIndex, R.mipmap.me_progress_icon_fail,2);
                } else if (i == currentIndex && currentPoint.x == points[currentIndex].x && state == 1) {
                    drawIcon(canvas, currentIndex, R.mipmap.me_progress_icon_done,1);
                }else if (i == currentIndex && currentPoint.x == points[currentIndex].x && state == 0){
                    String label = labels[currentIndex];
                    Point currentLabel = labelPoints[currentIndex];
                    drawLabel(canvas, label, currentLabel.x, currentLabel.y, 1);
                    // The name is resolved at run time in the package given here, so each circle_b
                    // frame must exist there as a bitmap.
                    Drawable drawable = getResources().getDrawable(getResources().getIdentifier("circle_b" + (17 + frame1), "mipmap", "consumer.ttpc.com.consumer"));
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    canvas.drawBitmap(bitmap,
                            points[currentIndex].x - bitmap.getWidth() / 2,
                            points[currentIndex].y - bitmap.getHeight() / 2,
                            circlePaint);
                }
            }
        }
        // While animator1 runs, the circle_a image 27 + frame2 (circle_a27 to circle_a70) is drawn
        // at the target step; animator2's frames are drawn the same way once it starts.
        if (animator1 != null && animator1.isStarted()) {
            Drawable drawable = getResources().getDrawable(getResources().getIdentifier("circle_a" + (27 + frame2), "mipmap", "consumer.ttpc.com.consumer"));
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            canvas.drawBitmap(bitmap,
                    points[currentIndex].x - bitmap.getWidth() / 2,
                    points[currentIndex].y - bitmap.getHeight() / 2,
                    circlePaint);
        }
        if (animator1 != null && animator2.isStarted()) {
            Drawable drawable = getResources().getDrawable(getResources().getIdentifier("circle_a" + (27 + frame3), "mipmap", "consumer.ttpc.com.consumer"));
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            canvas.drawBitmap(bitmap,
                    points[currentIndex].x - bitmap.getWidth() / 2,
                    points[currentIndex].y - bitmap.getHeight() / 2,
                    circlePaint);
        }

    }


    //给定高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width takes the size the spec offers; height is text height plus cell height plus label
        // margin, so it is only the cell height before labels are laid out.
        setMeasuredDimension(
                MeasureSpec.getSize(widthMeasureSpec),
                textHeight + getCellHeight() + labelOffset);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Receives a step index and that step's x in pixels.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, float pos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (itemClickListener != null && points != null) {
                float tx = event.getX();

                for (int i = 0; i <= currentIndex; i++) {
                    // A reached step counts as hit when the touch x lies within half a cell height
                    // of its x; with close steps more than one can be reported.
                    if (points[i].x - getCellHeight() / 2 <= tx && tx <= points[i].x + getCellHeight() / 2)
                        itemClickListener.onItemClick(i, points[i].x);
                }

            }

        }
        // Only ACTION_DOWN is examined, so a tap is reported before the finger lifts.
        return super.onTouchEvent(event);
    }

    public void setOnclickItemListener(OnItemClickListener onclickItemListener) {
        this.itemClickListener = onclickItemListener;
    }
    /**
     * Static, so every instance shares it for the life of the process: each auction id animates
     * once, and reset does not clear it.
     */
    private static Set<Integer> indexSet = new HashSet<>();

    /** Labels laid out over the given width: the form the progress list calls. */
    public void setTexts(String[] labels, int totalWidth) {
        layoutLabels(labels, totalWidth);
    }

    /**
     * Shows step nodeIndex in state 0 (in progress), 1 (done) or 2 (failed). The first time an
     * auction is shown the progress point runs from the first step to it, then the step's ring
     * plays; afterwards it stands there at once.
     */
    public void setProgressState(int nodeIndex, int state, int auctionId) {
        // Without laid-out points, or with an index out of range, nothing changes.
        if (points == null || nodeIndex < 0 || nodeIndex >= points.length) {
            return;
        }
        this.state = state;
        this.currentIndex = nodeIndex;
        final Point target = points[nodeIndex];
        currentPoint = new Point();
        currentPoint.y = target.y;
        // add returns false for an id already seen, so the point jumps straight to the step with
        // no animation.
        if (!indexSet.add(auctionId)) {
            currentPoint.x = target.x;
            invalidate();
            return;
        }
        // Stops any earlier run first, so its end listener cannot start an old ring over this one.
        cancelAnimators();
        animator1 = ValueAnimator.ofInt(points[0].x, target.x);
        // 100 ms per step counted from the first: step 2 takes 300 ms.
        animator1.setDuration(100L * (nodeIndex + 1));
        animator1.addUpdateListener(animation -> {
            currentPoint.x = (int) animation.getAnimatedValue();
            // frame2 goes from 0 to 43 with the animation's fraction.
            frame2 = (int) (animation.getAnimatedFraction() * 43);
            invalidate();
        });
        animator2 = ValueAnimator.ofInt(0, 43);
        animator2.setDuration(600);
        animator2.addUpdateListener(animation -> {
            frame3 = (int) animation.getAnimatedValue();
            // Maps 0 to 43 onto 0 to 11: frame3 20 gives 220 / 43 = 5.
            frame1 = frame3 * 11 / 43;
            invalidate();
        });
        animator1.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Snaps to the exact target x, because onDraw changes the current step only when
                // the x values are equal.
                currentPoint.x = target.x;
                animator2.start();
            }
        });
        animator1.start();
    }

    /** Selects a reached step as a tap on it would. */
    public void selectPosition(int position) {
        // Same rule as a tap: only steps up to currentIndex, and only when the listener and points
        // exist.
        if (itemClickListener != null && points != null && position >= 0 && position <= currentIndex
                && position < points.length) {
            itemClickListener.onItemClick(position, points[position].x);
        }
    }

    /** Back to no progress shown, as before setProgressState. */
    public void reset() {
        cancelAnimators();
        // With a null point, onDraw draws only the base line, dots and labels.
        currentPoint = null;
        currentIndex = 0;
        state = 0;
        invalidate();
    }

    private void cancelAnimators() {
        if (animator1 != null) {
            // Listeners are removed first because cancel also calls onAnimationEnd, which would
            // otherwise start animator2.
            animator1.removeAllListeners();
            animator1.cancel();
        }
        if (animator2 != null) {
            animator2.cancel();
        }
    }

    /** The listener's name at the progress list. */
    public interface OnclickItemListener extends OnItemClickListener {
        void onProgressItemClick(int position, float fraction);

        @Override
        default void onItemClick(int position, float pos) {
            onProgressItemClick(position, pos);
        }
    }
}
