/*
 * Keeps horizontal swipes inside this ViewPager when it sits under a PtrFrameLayout
 * pull-to-refresh container. On each down event it resets the distance counters and tells its
 * parent not to intercept. On each move it adds up absolute screen-space travel on each axis and
 * picks a horizontal or vertical gesture. It then reports that choice to the nearest
 * PtrFrameLayout ancestor and to the direct parent.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;

public class MyViewPage extends ViewPager {
    /**
     * Raw screen coordinates of the previous event; the deltas in ACTION_MOVE are measured from
     * these.
     */
    int lastX = 0;
    int lastY = 0;
    int totalDeltaX = 0;
    int totalDeltaY = 0;

    /**
     * Cached nearest PtrFrameLayout ancestor, found lazily by requestChildIntercepted and reused
     * afterwards.
     */
    PtrFrameLayout ptrFrameLayout;
    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Walks up the parent chain until it finds a PtrFrameLayout, caches it and forwards the flag;
     * if the chain ends first, nothing is notified.
     */
    private void  requestChildIntercepted(ViewParent viewParent, boolean flag) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setChildIntercepted(flag);
        } else {
            if (viewParent instanceof PtrFrameLayout) {
                ptrFrameLayout = (PtrFrameLayout) viewParent;
                ptrFrameLayout.setChildIntercepted(flag);
            } else {
                if (viewParent.getParent() != null) requestChildIntercepted(viewParent.getParent(), flag);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int currentX = (int) ev.getRawX();
        int currentY = (int) ev.getRawY();
        // The constants are compared against getAction() unmasked, so a multi-touch pointer event
        // falls through to default.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastX = currentX;
                lastY = currentY;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Totals grow with path length regardless of direction, so back-and-forth motion
                // still counts toward the axis.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                // Horizontal wins once its travel exceeds 30% of vertical travel: 10 px sideways
                // and 30 px down gives 10 > 9, a pager swipe; 5 px and 30 px gives 5 > 9 false, so
                // the refresh parent may take it.
                if(totalDeltaX > totalDeltaY * 0.3){
                    requestChildIntercepted(getParent(), true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    requestChildIntercepted(getParent(), false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
