/*
 * Arranges children in a skyline packing. A list of free horizontal segments (blocks), each with a
 * left, top and width, records where the next child may go. onMeasure colors and rescales the
 * children, then measures them. onLayout rebuilds the list from one full-width segment and places
 * each visible child, in child order, at the segment with the smallest top. That segment is
 * narrowed and a new segment is added under the child. Consecutive segments at the same height are
 * then merged, and the divider is the gap kept between children both across and down.
 */
package com.dortania.widget.source.autolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import weight.ttpc.com.weight.R;

public class MetroLayout extends ViewGroup {

    /**
     * Rescales children's layout params in onMeasure, reading each child's auto layout info from
     * MetroLayoutParams.
     */
    private final AutoLayoutHelper layoutHelper = new AutoLayoutHelper(this);
    /**
     * Free segments of the current layout pass; resetBlocks clears them at the start of every
     * onLayout, so nothing carries over between passes.
     */
    private List<MetroBlock> blocks = new ArrayList<>();
    private int divider;

    public MetroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MetroLayout);
        divider = typedArray.getDimensionPixelOffset(R.styleable.MetroLayout_metro_divider, 0);
        // The pixel value is scaled with the same width scaling the helper applies to children, so
        // the gap keeps its proportion to them.
        divider = AutoLayoutHelper.scaleWidth(divider);
        typedArray.recycle();
    }

    @Override
    public MetroLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MetroLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        resetBlocks();
        // Despite its name, this holds the divider spacing in pixels.
        int blockCount = divider;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MetroBlock topBlock = findTopBlock(child);
            int left = topBlock.left;
            int top = topBlock.top;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();

            child.layout(left, top, right, bottom);
            int mWidth = child.getMeasuredWidth();
            // Worked example: with width 300, no padding and divider 10, a 100-wide, 50-tall first
            // child sits at (0,0). Because 110 < 300, the segment becomes left 110, width 190, and
            // a segment (0,60,100) is added. A 190-wide second child fails 200 < 190, so its
            // segment is removed and (110,60,190) is added. mergeBlocks then joins these into
            // (0,60,290).
            if ((mWidth + blockCount) < topBlock.width) {
                topBlock.left = topBlock.left + blockCount + mWidth;
                topBlock.width = topBlock.width - (mWidth + blockCount);
            } else {
                blocks.remove(topBlock);
            }

            // The new segment starts one divider below the child and is as wide as the child, so
            // later children can stack under it.
            MetroBlock newMetroBlock = new MetroBlock();
            newMetroBlock.left = left;
            newMetroBlock.top = top + child.getMeasuredHeight() + blockCount;
            newMetroBlock.width = mWidth;
            blocks.add(newMetroBlock);

            // Merging after each child keeps the list from growing with one segment per placed
            // child.
            mergeBlocks();
        }
    }

    /**
     * Picks the segment with the smallest top. The comparison is strict, so on a tie the earliest
     * entry in list order wins. On an empty list it returns a fresh full-width segment that is not
     * added to the list.
     */
    private MetroBlock findTopBlock(View child) {
        MetroBlock metroBlock = new MetroBlock();
        if (blocks.size() == 0) {
            metroBlock.left = getPaddingLeft();
            metroBlock.top = getPaddingTop();
            metroBlock.width = getMeasuredWidth();
            return metroBlock;
        }
        int minTop = blocks.get(0).top;
        MetroBlock result = blocks.get(0);
        for (MetroBlock block : blocks) {
            if (block.top < minTop) {
                minTop = block.top;
                result = block;
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        colorChildren();
        // The helper's rescaling is skipped in the layout editor preview.
        if (!isInEditMode()) {
            layoutHelper.adjustChildren();
        }
        // Children are measured here so that onLayout can read their measured width and height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void colorChildren() {
        // The fixed seed gives the same color sequence on every measure pass, so children keep
        // their colors across re-measures.
        Random random = new Random(255);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setBackgroundColor(Color.argb(100, random.nextInt(), random.nextInt(), random.nextInt()));
        }
    }

    /**
     * Seeds the list with one segment starting at the top-left padding and spanning the measured
     * width.
     */
    private void resetBlocks() {
        blocks.clear();
        MetroBlock metroBlock = new MetroBlock();
        metroBlock.left = getPaddingLeft();
        metroBlock.top = getPaddingTop();
        metroBlock.width = getMeasuredWidth();
        blocks.add(metroBlock);
    }

    /**
     * Walks the list in its stored order, not sorted by left. When an entry has the same top as
     * the one before it, it takes that entry's left and adds that entry's width, with no divider
     * added. The absorbed entries are collected in notDelete and removed after the loop, so the
     * indices stay valid while iterating.
     */
    private void mergeBlocks() {
        if (blocks.size() <= 1) {
            return;
        }
        List<MetroBlock> notDelete = new ArrayList<>();
        int i = 0;
        MetroBlock metroBlock1 = blocks.get(i);
        MetroBlock metroBlock2 = blocks.get(i + 1);
        int size = blocks.size();
        for (i = 1; i < size; i++) {
            metroBlock2 = blocks.get(i);
            if (metroBlock1.top == metroBlock2.top) {
                metroBlock2.width += metroBlock1.width;
                notDelete.add(metroBlock1);
                metroBlock2.left = metroBlock1.left;
                metroBlock1 = metroBlock2;
            } else {
                metroBlock1 = metroBlock2;
            }
        }
        blocks.removeAll(notDelete);
    }

    /**
     * Free space of the given width whose top edge is at top, beginning at left.
     */
    private static class MetroBlock {
        int left, top, width;
    }

    /**
     * Returned by generateLayoutParams, so every XML child carries an auto layout info obtained from its
     * own attributes.
     */
    public static class MetroLayoutParams extends MarginLayoutParams implements AutoLayoutHelper.AutoLayoutParams {

        /**
         * Built from the child's own XML attributes when the params are inflated.
         */
        private AutoLayoutHelper.AutoLayoutInfo config;

        public MetroLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            config = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutHelper.AutoLayoutInfo getAutoLayoutInfo() {
            return config;
        }
    }

}
