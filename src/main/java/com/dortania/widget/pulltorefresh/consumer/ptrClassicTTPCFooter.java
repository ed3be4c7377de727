/*
 * Footer of the pull-to-refresh frame; it gets the frame and shared PtrIndicator from attach and
 * its drawable from setmDrawable. Each refresh and position callback copies the indicator's
 * current Y into the drawable as its offset. The callbacks also move the drawable between pull,
 * release, refreshing and complete states. onMeasure and onLayout give the view exactly the
 * drawable's size plus padding.
 */
package com.dortania.widget.pulltorefresh.consumer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;
import com.dortania.widget.pulltorefresh.PtrUIHandler;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Footer view that draws an PtrAnimationDrawable drawable, sizes itself to it and drives it from the pull callbacks.
 */
public class ptrClassicTTPCFooter extends View implements PtrUIHandler{

    private PtrFrameLayout ptrFrameLayout;
    private PtrAnimationDrawable drawable;
    private PtrIndicator indicator;

    public ptrClassicTTPCFooter(Context context) {
        super(context);
    }

    public ptrClassicTTPCFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ptrClassicTTPCFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout in) {
        // Nothing happens before attach has set the indicator. After that the drawable is used
        // without a check, so it must be set as well.
        if(indicator != null) {
            drawable.setOffset(indicator.getCurrentPosY());
            drawable.start();
            drawable.onRefreshing();
            invalidate();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout in) {
    }

    /**
     * 刷新完成 弹回到初始位置
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout in, boolean isComplete) {
        // Unlike the other callbacks this one has no guard, so both attach and setmDrawable must
        // have run before a refresh completes.
        drawable.setOffset(indicator.getCurrentPosY());
        drawable.stop();
        drawable.onComplete();
    }

    /**
     * 刷新过程中 下拉或上拉以及回弹到刷新位置的回调
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        if(indicator != null) {
            drawable.setOffset(indicator.getCurrentPosY());
            invalidate();
            // The percent is capped at 1, so a reading of 1.4 reaches the drawable as 1.
            drawable.setPercent(Math.min(1, mPtrIndicator.getCurrentPercent()));
            // Only in status 2 does it choose between the release and pull states, by whether the
            // pull has passed the refresh offset.
            if (status == 2) {
                if (mPtrIndicator.isOverOffsetToRefresh()) {
                    drawable.onReleaseToRefresh();
                } else {
                    drawable.onPullToRefresh();
                }
            }
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout in) {

    }

    /**
     * Also sets the indicator on the frame, so the frame and this footer read one pull position.
     */
    public void attach(PtrFrameLayout ptrFrameLayout, PtrIndicator indicator) {
        this.ptrFrameLayout = ptrFrameLayout;
        this.indicator = indicator;
        ptrFrameLayout.setPtrIndicator(indicator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawable != null)
            drawable.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The bounds are local, from 0,0 to this view's width and height, because the drawable
        // paints on this view's own canvas.
        if(drawable != null)
            drawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a drawable, the size is forced to exactly its size plus padding, whatever the
        // parent allows. A 300 by 60 drawable with 10 padding on each side measures 320 by 80.
        // Without a drawable, normal View measuring applies.
        if(drawable != null){
            int drawableHeight = drawable.getHeight();
            int drawableWidth = drawable.getWidth();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(drawableHeight + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(drawableWidth + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setmDrawable(PtrAnimationDrawable drawable){
        this.drawable = drawable;
    }
}
