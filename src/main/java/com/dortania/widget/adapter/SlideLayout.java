/*
 * A horizontal scroll view that snaps a row between a closed position and optional left and right
 * menu positions. The closed position is scrollX equal to leftMenuWidth, 0 shows the left menu,
 * and scrolling further right shows the right menu. dispatchTouchEvent records the down point,
 * closes other rows and closes the open row on a release outside both menus. onTouchEvent claims
 * the drag through the adapter, passes edge drags to the parent, and snaps on release. The adapter
 * is the nearest ancestor RecyclerView's, so the shared opened and scrolling rows only work inside
 * one.
 */
package com.dortania.widget.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class SlideLayout extends HorizontalScrollView {

    /**
     * The scroll view's single child; setCanScroll adds and removes menu views in it, with the
     * left menu at index 0.
     */
    private LinearLayout container;

    private View rightView, contentView, leftView;
    /**
     * edgeReached is recomputed on every MOVE. isOpenState becomes true in the open methods and
     * false in closeMenu and on every layout.
     */
    private boolean edgeReached,isOpenState;
    /**
     * leftMenuWidth doubles as the closed scroll offset.
     */
    private int contentWidth, rightMenuWidth,leftMenuWidth = 0;
    private float touchDownX;
    private boolean canScroll = true;
    /**
     * The DOWN time, used to tell a quick tap from a drag on release.
     */
    long lastTouchTime = 0;

    public SlideLayout(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);

        addView(container);
    }

    /**
     * false detaches both menus; true reattaches any menu that has no parent, putting the left one
     * first so it stays before the content.
     */
    public void setCanScroll(boolean can) {
        canScroll = can;
        if(canScroll) {
            if (rightView != null && rightView.getParent() == null) {
                container.addView(rightView);
            }

            if (leftView != null && leftView.getParent() == null) {
                container.addView(leftView, 0);
            }
            return;
        }
        if (rightView != null) {
            container.removeView(rightView);
        }
        if (leftView != null) {
            container.removeView(leftView);
        }

    }

    /**
     * 判断点击点是否在控件内
     */
    private boolean isTouchInView(MotionEvent ev, View view) {
        if (view != null) {
            int[] arrayOfInt = new int[2];
            view.getLocationInWindow(arrayOfInt);
            int[] selfLocation = new int[2];
            getLocationInWindow(selfLocation);
            float touchX = ev.getX() + selfLocation[0];
            // ev.getX() is relative to this view, so adding this view's window X puts it in window
            // coordinates. For example, with this view at 0 and a menu at 300 with width 120, x
            // 350 is inside; only horizontal extent is tested.
            return touchX >= arrayOfInt[0] && touchX <= (arrayOfInt[0] + view.getMeasuredWidth());
        }
        return false;
    }

    /**
     * 计算列表内容宽度
     */
    private void computeContentWidth() {
        // Sums the scroll view's children, which is the container, giving the full scrollable
        // width used by the MOVE edge test.
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
    }

    private void notifyAdapterOpened() {
        // getAdapter returns null outside a RecyclerView; the NullPointerException is caught and
        // printed.
        try {
            getAdapter().setOpenedLayout(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    
    public void closeMenu() {
        isOpenState = false;
        smoothScrollTo(leftMenuWidth, 0);
    }

    /**
     * An open row leaves the stored open layout alone so its own menu stays visible.
     */
    public void closeOtherLayouts() {
        if (!isOpen()) {
            try {
                getAdapter().closeOpenedLayout();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Handled here rather than in onTouchEvent, so it runs even when a child consumes
                // the touch.
                closeOtherLayouts();
                touchDownX = ev.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isOpen()) {
                    // With no menu views, isTouchInView returns false, so any release on an open
                    // row closes it; returning false keeps the event from the children.
                    if (!isTouchInView(ev, rightView) && !isTouchInView(ev, leftView)) {
                        setScrollingItem(null);
                        try {
                            getAdapter().closeOpenedLayout();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isOpen() {
        return isOpenState;
    }

    public void openLeftMenu() {
        isOpenState = true;
        // Scroll 0 reveals the left menu.
        smoothScrollTo(0, 0);
        notifyAdapterOpened();
    }

    /**
     * Walks up ancestors to the first RecyclerView; returns null when none exists.
     */
    public SlideAdapter getAdapter() {
        ViewParent viewParent = this;
        do {
            viewParent = viewParent.getParent();
            if (viewParent instanceof RecyclerView)
                return (SlideAdapter) ((RecyclerView) viewParent).getAdapter();
        } while (viewParent != null);
        return null;
    }

    public SlideLayout getScrollingItem() {
        try {
            return getAdapter().getScrollingLayout();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void openRightMenu() {
        isOpenState = true;
        // Relative scroll past the right menu; the scroll view clamps at its end. With left 0 and
        // right 150, at scrollX 80 it asks for +300 and stops at the maximum.
        smoothScrollBy(leftMenuWidth + rightMenuWidth * 2, 0);
        notifyAdapterOpened();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout pass resets the row to closed without animation, so an open row closes when
        // it is laid out again.
        isOpenState = false;
        scrollTo(leftMenuWidth, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Menus are re-measured at their own width and the content's exact height, so they fill
        // the row's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rightView != null) {
            rightMenuWidth = rightView.getMeasuredWidth();
        }

        if (leftView != null) {
            leftMenuWidth = leftView.getMeasuredWidth();
        }

        if (contentView != null) {
            int measuredHeight = MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
            if (rightView != null) {
                int rightMeasureWidth = MeasureSpec.makeMeasureSpec(rightMenuWidth, MeasureSpec.EXACTLY);
                rightView.measure(rightMeasureWidth, measuredHeight);
            }

            if (leftView != null) {
                int leftMeasureWidth = MeasureSpec.makeMeasureSpec(leftMenuWidth, MeasureSpec.EXACTLY);
                leftView.measure(leftMeasureWidth, measuredHeight);
            }
        }
        computeContentWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Another row already owns the drag, so this one declines the event.
        if (getScrollingItem() != null && getScrollingItem() != this) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                closeOtherLayouts();
                setScrollingItem(this);
                break;
            case MotionEvent.ACTION_MOVE:
                int currentScrollX = getScrollX();

                // At scrollX 0 with the finger at least 10px right of the down point, or at the
                // end with it 10px left, the drag counts as an edge. For example, down at 200 and
                // now at 215 gives -15, an edge at 0.
                if ((currentScrollX == 0 && touchDownX - ev.getX() <= -10) || (currentScrollX >= contentWidth - getMeasuredWidth() && touchDownX - ev.getX() >= 10)) {
                    edgeReached = true;
                } else {
                    edgeReached = false;
                }
                if (!edgeReached && canScroll) {
                    // Mid-range drags keep the parent list from intercepting; edge drags hand the
                    // gesture back to it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.onTouchEvent(ev);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollingItem(null);
                int scrollX = getScrollX();
                // A release within 200ms while still closed is treated as a tap, with no snap.
                if (System.currentTimeMillis() - lastTouchTime <= 200 && scrollX == leftMenuWidth) {
                    return false;
                }
                // With left 100 and right 160: below 50 opens left, 50 to 180 closes, above 180
                // opens right (integer halves).
                if (scrollX < leftMenuWidth / 2)
                    openLeftMenu();
                if (scrollX >= leftMenuWidth / 2 && scrollX <= leftMenuWidth + rightMenuWidth / 2)
                    closeMenu();
                if (scrollX > leftMenuWidth + rightMenuWidth / 2)
                    openRightMenu();
                return false;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * onMeasure overwrites this whenever the matching menu view exists.
     */
    public void setLeftMenuWidth(int leftMenuWidth) {
        this.leftMenuWidth = leftMenuWidth;
    }

    public void setRightMenuWidth(int rightMenuWidth) {
        this.rightMenuWidth = rightMenuWidth;
    }

    public void setScrollingItem(SlideLayout layout) {
        try {
            getAdapter().setScrollingLayout(layout);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
