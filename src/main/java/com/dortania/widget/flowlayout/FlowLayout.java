/*
 * Lays children out left to right, wrapping to a new line when the next one would pass the padded
 * width, and aligns each line to the left, centre or right. A line limit can cut the children
 * shown: onMeasure sets visibleChildCount, the number of leading children onLayout places, and
 * onDraw draws an expand or collapse arrow at the right of the last line. A press and release on
 * that arrow flips expanded and requests a new layout, which reruns measuring and so changes how
 * many children are shown.
 */
package com.dortania.widget.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.dortania.widget.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import weight.ttpc.com.weight.R;

public class FlowLayout extends ViewGroup {
    /**
     * Default for max_line; every limit check uses maxLine > 0, so this means no limit.
     */
    private static final int MAX_LINE = -1;

    // tag_gravity values
    private static final int GRAVITY_LEFT = -1;
    private static final int GRAVITY_CENTER = 0;
    private static final int GRAVITY_RIGHT = 1;

    /**
     * Parallel per-line lists rebuilt on each layout: the children of each line, its tallest child
     * height with margins, and its used width with margins; onDraw reads the last height to place
     * the arrow.
     */
    protected List<List<View>> lineViews = new ArrayList<>();
    protected List<Integer> lineHeights = new ArrayList<>();
    protected List<Integer> lineWidths = new ArrayList<>();

    /**
     * Scratch list for the line being built or placed; it ends up pointing at one of the lists
     * held in lineViews.
     */
    private List<View> currentLine = new ArrayList<>();

    private int arrowSize;
    private int arrowCloseRes;
    private int arrowExpandRes;
    private int arrowMarginHorizontal;
    private int gravity;
    private int maxLine;
    private int mode;
    /**
     * How many leading children, GONE ones included, onLayout places; set by onMeasure and cut
     * further by countFittingChildren.
     */
    private int visibleChildCount;
    /**
     * Arrow hit area set by onDraw, or null when no arrow is drawn, in which case touches never
     * toggle.
     */
    Rect arrowRect;

    private boolean expanded;
    boolean arrowPressed = false;


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        gravity = a.getInt(R.styleable.TagFlowLayout_tag_gravity, GRAVITY_LEFT);
        maxLine = a.getInt(R.styleable.TagFlowLayout_max_line, MAX_LINE);
        arrowExpandRes = a.getResourceId(R.styleable.TagFlowLayout_arrow_expand_src, R.mipmap.flow_expand);
        arrowCloseRes = a.getResourceId(R.styleable.TagFlowLayout_arrow_close_src, R.mipmap.flow_close);
        arrowMarginHorizontal = a.getDimensionPixelSize(R.styleable.TagFlowLayout_arrow_margin_horizontal, DensityUtil.dp2px(getContext(), 5.0F));
        arrowSize = a.getDimensionPixelSize(R.styleable.TagFlowLayout_arrow_size, DensityUtil.dp2px(getContext(), 18.0F));

        // In right-to-left locales the gravity is mirrored: LEFT becomes RIGHT, RIGHT becomes LEFT,
        // and CENTER stays.
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // Mode 10, the default, turns the arrow off entirely; see shouldShowArrow.
        mode = a.getInt(R.styleable.TagFlowLayout_mode, 10);

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (gravity == GRAVITY_LEFT)
                gravity = GRAVITY_RIGHT;
            else if (gravity == GRAVITY_RIGHT)
                gravity = GRAVITY_LEFT;
        }
        a.recycle();
        // Needed because a ViewGroup skips onDraw by default, and the arrow is drawn there.
        setWillNotDraw(false);
    }

    /**
     * Called when collapsed at the line limit. While the last kept line has less room than the
     * arrow plus its two margins, children are dropped from the end and their width is added back.
     * With arrow 18 and margin 5, 28 px are needed: 10 px left plus a dropped 30 px child gives 40
     * and stops. Dropping ends early and restores the child once the freed width reaches the full
     * content width. Dropping also stops when no child is left. Margins of dropped children are not
     * added back.
     */
    private void countFittingChildren(int emptyWidth) {
        // visibleChildCount is changed in place, so onLayout places fewer children.
        if (visibleChildCount > 0 && emptyWidth < arrowSize + arrowMarginHorizontal * 2 && shouldShowArrow()) {
            int childWidth = getChildAt(--visibleChildCount).getMeasuredWidth();
            int nextEmptyWidth = emptyWidth + childWidth;

            if (nextEmptyWidth >= getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) {
                visibleChildCount ++;
                return;
            }

            countFittingChildren(nextEmptyWidth);
        }
    }

    private boolean shouldShowArrow() {
        // The arrow shows for any mode except 10, and in mode 20 only while collapsed, so an
        // expanded mode 20 list has no arrow to collapse it.
        return ! (expanded && mode == 20) && (mode != 10);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children always get margin params, which onMeasure and onLayout cast without checking.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No arrow without a line limit.
        if (maxLine > 0) {
            if (! shouldShowArrow()) {
                arrowRect = null;
                return;
            }

            // Drawn while expanded, to collapse, or when collapsed and some children were left
            // out.
            if (expanded || visibleChildCount < getChildCount()) {
                int arrowLeft = getMeasuredWidth() - arrowSize - getPaddingRight() - arrowMarginHorizontal;
                int arrowTop = getMeasuredHeight() - getPaddingBottom() - (lineHeights.get(lineHeights.size() - 1) - arrowSize) / 2 - arrowSize;
                arrowRect = new Rect(arrowLeft, arrowTop, arrowLeft + arrowSize, arrowTop + arrowSize);

                Bitmap bitmap;
                if (expanded) {
                    bitmap = BitmapFactory.decodeResource(getResources(), arrowCloseRes);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), arrowExpandRes);
                }

                Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawBitmap(bitmap, bitmapRect, arrowRect, null);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();
        int lineUsedWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // Every child first gets an empty frame at the origin, so children past visibleChildCount,
        // which the loop below skips, take no space and show nothing.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            //重置位置
            child.layout(0, 0, 0, 0);
        }

        // Only the leading visibleChildCount children from the last measure are grouped into
        // lines.
        int usedChildCount = visibleChildCount;
        for (int i = 0; i < usedChildCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;

            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // Breaks when the child with margins would pass the padded width, closing the current
            // line first.
            if (cWidth + lineUsedWidth + mlp.leftMargin + mlp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                lineViews.add(currentLine);
                lineWidths.add(lineUsedWidth);

                // init lineUsedWidth && lineHeight
                lineUsedWidth = 0;
                lineHeight = cHeight + mlp.topMargin + mlp.bottomMargin;

                //init current line
                currentLine = new ArrayList<>();
            }

            lineUsedWidth += cWidth + mlp.leftMargin + mlp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + mlp.topMargin + mlp.bottomMargin);

            currentLine.add(child);
        }
        // The last open line is closed after the loop, so there is always at least one line,
        // possibly empty, which onDraw's read of the last line height relies on.
        lineHeights.add(lineHeight);
        lineViews.add(currentLine);
        lineWidths.add(lineUsedWidth);

        //设置子View位置

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineUsedWidth = lineWidths.get(i);
            switch (gravity) {
                case GRAVITY_LEFT:
                    left = getPaddingLeft();
                    break;
                case GRAVITY_CENTER:
                    // Centre example: width 300, padding 10 each side and a line using 180 give
                    // (280 - 180) / 2 + 10 = 60.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineUsedWidth) / 2 + getPaddingLeft();
                    break;
                case GRAVITY_RIGHT:
                    left = width - lineUsedWidth - getPaddingRight();
                    // The line starts at the right edge minus its used width, and reversing it
                    // puts the first child rightmost; the list held in lineViews is reversed in
                    // place.
                    Collections.reverse(currentLine);
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);

                if (child.getVisibility() == View.GONE) continue;

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Lines stack by their heights, margins included.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        // 已换行次数
        int lineCount = 0;

        int leftEmptyWidth = 0;

        visibleChildCount = 0;

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // GONE children are counted so the count stays an index into the child list, but
                // they take no room.
                visibleChildCount ++;
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams mlp = (MarginLayoutParams) lp;

            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;

            // A wrap means this child starts a new line; lineCount counts wraps, so it equals
            // maxLine when the child would open line maxLine + 1.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                //当前子View为换行后的第一个子View
                width = Math.max(width, lineWidth);
                lineCount++;
                if (lineWidth != 0) {
                    height += lineHeight;
                    // Room left on the line just closed, which is the last kept line if the limit
                    // is hit now.
                    leftEmptyWidth = sizeWidth - getPaddingLeft() - getPaddingRight() - lineWidth;
                    lineWidth = childWidth;
                } else {
                    // When the line is still empty, the child's height is added at once and
                    // lineWidth stays 0.
                    height += childHeight;
                }
                lineHeight = childHeight;
            } else {
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;

                // 记录当前行剩余宽度
                leftEmptyWidth = sizeWidth - getPaddingLeft() - getPaddingRight() - lineWidth;
            }

            if ((maxLine > 0)) {
                if (! expanded) {
                    if (lineCount == maxLine) {
                        // The child that would open the extra line is not counted, nor is anything
                        // after it; the width left is passed on so the arrow can get room.
                        countFittingChildren(leftEmptyWidth);
                        break;
                    }

                } else {
                    if (i == cCount - 1) {
                        height += lineHeight;
                    }
                }
            }
            visibleChildCount ++;

            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }

        // An exact spec is used as given; otherwise the content size plus padding is reported.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                arrowPressed = false;
                if (arrowRect != null) {

                    if (event.getX() >= arrowRect.left && event.getX() <= arrowRect.right && event.getY() >= arrowRect.top && event.getY() <= arrowRect.bottom) {
                        arrowPressed = true;
                        // Returning true on a press inside the arrow makes this view the target of
                        // the rest of the gesture, so the release reaches ACTION_UP below.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (arrowPressed) {
                    expanded = !expanded;
                    // The new layout reruns onMeasure, which recounts visibleChildCount for the
                    // new state.
                    requestLayout();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Paired with the generateLayoutParams overrides, so a child added with other params gets
        // margin params instead.
        return p instanceof MarginLayoutParams;
    }
}
