/*
 * A ViewPager whose swiping can be switched off at run time: while the flag is false it neither
 * intercepts nor handles touches, so they go to other views.
 */
package com.dortania.widget.autoViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NestedViewPager extends ViewPager {

    private boolean canScroll = true;

    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        // An IllegalArgumentException from the pager's own touch handling is swallowed and counted
        // as not handled.
        try {
            if (super.onInterceptTouchEvent(event)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setCanScroll(boolean enable) {
        canScroll = enable;
    }
}
