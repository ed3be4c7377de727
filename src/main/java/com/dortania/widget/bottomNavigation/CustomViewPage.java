/*
 * ViewPager whose swipe paging can be switched off; it starts switched off, since slidable
 * defaults to false.
 */
package com.dortania.widget.bottomNavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPage extends ViewPager {

    private boolean slidable;

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean  enable) {
        slidable = enable;
    }

    public boolean isSlidable() {
        return slidable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When not slidable, super is never called and false is returned, so the pager neither
        // takes nor handles touch and its children still get the events.
        return this.isSlidable() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.isSlidable() && super.onTouchEvent(ev);
    }
}
