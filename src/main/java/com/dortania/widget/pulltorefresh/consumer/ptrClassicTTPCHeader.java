package com.dortania.widget.pulltorefresh.consumer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.chuanglan.shanyan_sdk.ae2;
import com.chuanglan.shanyan_sdk.hh1;
import com.chuanglan.shanyan_sdk.jh1;
import com.chuanglan.shanyan_sdk.kh1;
import com.dortania.widget.pulltorefresh.PtrFrameLayout;

/**
 * Header view that draws an ae2 drawable, takes its size from it and forwards the kh1 callbacks to
 * it.
 */
public class ptrClassicTTPCHeader extends View implements kh1 {

    private PtrFrameLayout ptrFrameLayout;
    private ae2 drawable;
    private jh1 indicator;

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
    public void a(PtrFrameLayout in) {
        // Skipped before attach(). Once attached, a missing drawable throws NullPointerException
        // here.
        if(indicator != null) {
            drawable.s(indicator.d());
            drawable.start();
            drawable.u();
            invalidate();
        }
    }

    @Override
    public void b(PtrFrameLayout in) {
    }

    /**
     * 刷新完成 弹回到初始位置
     */
    @Override
    public void c(PtrFrameLayout in, boolean isComplete) {
        // Unguarded, so this requires a prior attach() and setmDrawable().
        drawable.s(indicator.d());
        drawable.stop();
        drawable.v();
    }

    /**
     * 刷新过程中 下拉或上拉以及回弹到刷新位置的回调
     */
    @Override
    public void e(PtrFrameLayout frame, boolean isUnderTouch, byte status, hh1 mPtrIndicator) {
        if(indicator != null) {
            drawable.s(indicator.d());
            invalidate();
            // Never passes a value above 1.
            drawable.x(Math.min(1, mPtrIndicator.c()));
            // Runs only when status is 2.
            if (status == 2) {
                if (mPtrIndicator.v()) {
                    drawable.w();
                } else {
                    drawable.t();
                }
            }
        }
    }

    @Override
    public void d(PtrFrameLayout in) {

    }

    public void attach(PtrFrameLayout ptrFrameLayout, jh1 indicator) {
        this.ptrFrameLayout = ptrFrameLayout;
        this.indicator = indicator;
        // The frame layout's indicator is replaced by this one.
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
        // The drawable takes the layout coordinates as its bounds. Nothing is set when it is
        // absent.
        if(drawable != null)
            drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A drawable fixes the size exactly to its h() and q() plus padding, overriding the
        // parent's spec. For example 30 + 4 + 4 = 38 px wide.
        if(drawable != null){
            int drawableHeight = drawable.h();
            int drawableWidth = drawable.q();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(drawableHeight + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(drawableWidth + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setmDrawable(ae2 drawable){
        // Stored only. The view shows the drawable after the next layout and draw.
        this.drawable = drawable;
    }
}
