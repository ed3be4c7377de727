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
 * Footer view that draws an ae2 drawable, sizes itself to it and drives it from the kh1 callbacks.
 */
public class ptrClassicTTPCFooter extends View implements kh1{

    private PtrFrameLayout ptrFrameLayout;
    private ae2 drawable;
    private jh1 indicator;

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
    public void a(PtrFrameLayout in) {
        // Ignored until attach() has run. After that, setmDrawable() must have been called too, or
        // this throws NullPointerException.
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
        // No null check here, so both attach() and setmDrawable() must have run first.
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
            // The value passed on is capped at 1.
            drawable.x(Math.min(1, mPtrIndicator.c()));
            // Only status 2 reaches this branch.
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
        // Also installs the indicator on the frame layout, replacing whatever it held.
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
        // Without a drawable nothing is positioned.
        if(drawable != null)
            drawable.setBounds(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a drawable, the size is forced to exactly its h() and q() plus padding, ignoring
        // parent limits. For example 40 + 8 + 8 = 56 px high.
        if(drawable != null){
            int drawableHeight = drawable.h();
            int drawableWidth = drawable.q();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(drawableHeight + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(drawableWidth + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setmDrawable(ae2 drawable){
        // Does not remeasure or redraw. The new drawable takes effect on the next layout and draw
        // pass.
        this.drawable = drawable;
    }
}
