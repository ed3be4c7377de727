/*
 * Gets the frame and shared PtrIndicator from attach and its drawable from setmDrawable, which
 * WptrAnimationFrameLayout calls through setHeaderDrawable. The refresh-begin, refresh-complete
 * and position callbacks copy the indicator's Y position into the drawable as an offset, then
 * start or stop it and switch its state. onMeasure makes the view exactly the drawable's size plus
 * padding, so the header grows or shrinks with whatever drawable is set.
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
 * Header view that draws a PtrAnimationDrawable, takes its size from it and forwards the pull callbacks to
 * it.
 */
public class ptrClassicTTPCHeader extends View implements PtrUIHandler {

    private PtrFrameLayout ptrFrameLayout;
    private PtrAnimationDrawable drawable;
    private PtrIndicator indicator;

    public ptrClassicTTPCHeader(Context context) {
        super(context);
    }

    public ptrClassicTTPCHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ptrClassicTTPCHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout in) {
        // Skipped until attach has supplied the indicator. Past that check the drawable is
        // dereferenced directly, so setmDrawable must have run too.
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
        // There is no null check here, so a refresh must not complete before both attach and
        // setmDrawable have been called.
        drawable.setOffset(indicator.getCurrentPosY());
        drawable.stop();
        drawable.onComplete();
    }

    /**
     * 刷新过程中 下拉或上拉以及回弹到刷新位置的回调
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        // Guarded only on the indicator from attach, while the percent and threshold below come
        // from the indicator passed into this call.
        if(indicator != null) {
            drawable.setOffset(indicator.getCurrentPosY());
            invalidate();
            // The percent is clamped to at most 1, so pulling past the refresh point, for example
            // to a reading of 1.4, still sends 1.
            drawable.setPercent(Math.min(1, mPtrIndicator.getCurrentPercent()));
            // The pull and release states are updated only when status is 2; in other statuses
            // only the offset and percent change.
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
     * Stores the frame and indicator and also installs the indicator on the frame, so later
     * callbacks and the frame share one position.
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
        // The drawable takes the view's own size as its bounds. Nothing is set when it is
        // absent.
        if(drawable != null)
            drawable.setBounds(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The exact spec ignores the parent's limits: a 300 by 60 drawable with 10 padding on
        // every side yields 320 by 80. With no drawable the incoming specs pass through unchanged.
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
