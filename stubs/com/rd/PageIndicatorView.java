/*
 * Stand-in for PageIndicatorView (com.rd), which no registry serves: a row of dots, one per page,
 * the current page's dot in the selected colour, following a ViewPager. Called members only.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

/**
 * Dots are 2*radius wide with padding between, all sizes in dp times density: 3 pages, radius 6,
 * padding 8 at density 2 measure 3*24 + 2*16 = 104 px plus view padding; setSelection clamps into
 * 0..count-1, giving 0 when there are no pages.
 */
public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int selection;
    private int radiusDp = 6;
    private int paddingDp = 8;
    private int strokeWidthDp = 1;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = 0x80FFFFFF;
    private AnimationType animationType;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            if (pager.getAdapter() != null) {
                setCount(pager.getAdapter().getCount());
            }
            setSelection(pager.getCurrentItem());
        }
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Kept but never read: unlike the library, dots switch without animation.
     */
    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    /** @param radiusDp dot radius in dp */
    public void setRadius(int radiusDp) {
        this.radiusDp = radiusDp;
        requestLayout();
    }

    /** @param paddingDp space between dots in dp */
    public void setPadding(int paddingDp) {
        this.paddingDp = paddingDp;
        requestLayout();
    }

    /** @param strokeWidthDp ring width of the unselected dots in dp */
    public void setStrokeWidth(int strokeWidthDp) {
        this.strokeWidthDp = strokeWidthDp;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = (int) (2 * radiusDp * density);
        int width = count * diameter + Math.max(0, count - 1) * (int) (paddingDp * density);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radiusDp * density;
        float step = 2 * r + paddingDp * density;
        float cy = getPaddingTop() + r;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + r + i * step;
            boolean selected = i == selection;
            paint.setColor(selected ? selectedColor : unselectedColor);
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidthDp * density);
            canvas.drawCircle(cx, cy, selected ? r : r - strokeWidthDp * density / 2, paint);
        }
    }

    /**
     * Ignored here: the selected dot jumps only when onPageSelected runs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() != count) {
            count = viewPager.getAdapter().getCount();
            requestLayout();
        }
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
