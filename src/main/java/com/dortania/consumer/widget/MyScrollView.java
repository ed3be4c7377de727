/*
 * Adds a drag-past-edge effect to a ScrollView. onFinishInflate captures the first child, and
 * every touch goes through handleTouchMove before normal scrolling. When the view is at the top or
 * bottom, upward finger motion shifts the child up by a third of the distance using direct layout
 * calls. On release, restoreContent snaps the child back and animates the return. originalRect
 * holds the child's bounds from the first edge drag until that restore, and it marks whether a
 * restore is needed.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * Stays null when the view inflates with no child; onTouchEvent then skips the drag effect.
     */
    private View contentView;
    /**
     * 子控件的初始化左上右下位置
     */
    private Rect originalRect = new Rect();
    /**
     * 上次触摸的Y坐标
     */
    private float lastTouchY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在ScrollView的子控件布局文件加载完成后，调用此方法
     */
    @Override
    protected void onFinishInflate() {
        if (getChildCount() > 0)
            contentView = getChildAt(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Both paths hand the event to ScrollView, so normal scrolling continues alongside the
        // manual offset.
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }
        handleTouchMove(ev);
        return super.onTouchEvent(ev);
    }

    /**
     * 处理触屏事件
     */
    public void handleTouchMove(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // A downward finger move returns without updating lastTouchY, so the next upward
                // move is measured from the older reference point.
                if (y > lastTouchY) {
                    return;
                }
                // The cast applies before the division. Example: lastTouchY 500 and y 468.5 give
                // (int) 31.5 = 31, and 31 / 3 = 10 px of shift.
                int px = (int) (lastTouchY - y) / 3;
                lastTouchY = y;
                if (isAtEdge()) {
                    // The first edge move only records the child's bounds and shifts nothing; the
                    // offset starts on the move after it.
                    if (originalRect.isEmpty()) {
                        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                        return;
                    }
                    // Moving top and bottom by the same px keeps the child's height; a positive px
                    // moves it up.
                    int top = contentView.getTop() - px;
                    int bottom = contentView.getBottom() - px;
                    contentView.layout(contentView.getLeft(), top, contentView.getRight(), bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release with no snapshot, because no edge drag happened, leaves the layout
                // alone.
                if (!originalRect.isEmpty()) {
                    restoreContent();
                }
                break;
        }
    }

    /**
     * 判断是否在边缘
     */
    public boolean isAtEdge() {
        // The max scroll offset is the child's height minus this view's height. Example: 2000 -
        // 800 = 1200, so only scrollY 0 or 1200 counts as an edge. A shorter child gives a
        // negative offset, and then only 0 matches.
        int offset = contentView.getMeasuredHeight() - getHeight();
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == offset;
    }

    /**
     * 复位
     */
    public void restoreContent() {
        // The Y values are offsets from the child's position. After the layout below puts it back,
        // the animation draws it from its shifted top to the stored top. Example: a shifted top of
        // -30 slides down 30 px to 0 over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
        translateAnimation.setDuration(200);
        contentView.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                int measuredHeight = contentView.getMeasuredHeight();
                int scrollY = getScrollY();
                int height = getHeight();
            }
        });
        // Bounds are restored at once with left and top 0 and the stored right and bottom; the
        // animation only covers the visual return.
        contentView.layout(0, 0, originalRect.right, originalRect.bottom);
        // Emptying the snapshot lets the next edge drag take fresh bounds and keeps ACTION_UP from
        // restoring twice.
        originalRect.setEmpty();
    }
}
