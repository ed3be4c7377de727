/*
 * Gates a SwipeRefreshLayout on the list's scroll position, without item dividers. init installs a
 * scroll listener that re-evaluates the top-of-list test on every onScroll callback and pushes the
 * result into the layout. The layout must be linked through setSwipeRefresh; until then the
 * listener computes the flag but toggles nothing.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the attached SwipeRefreshLayout enabled only while the list sits exactly at its top, so pulls
 * elsewhere scroll the list instead of refreshing.
 */
public class MyListView extends ListView {
    /**
     * Null until setSwipeRefresh is called; the scroll listener checks it each time before using
     * it.
     */
    private SwipeRefreshLayout swipeRefresh;

    public MyListView(Context context) {
        super(context);
        init();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The divider is removed for every instance, whichever constructor is used.
        setDivider(null);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Defaults to false, so a list with no child views also disables the refresh
                // layout.
                boolean canPullToRefresh = false;
                /**
                 判断长度
                 getFirstVisiblePosition
                 如果ListView的个数大于0
                 说明可以用这几个子View
                 */
                if (getChildCount() > 0) {
                    /**
                     第一个可见的位置 == 0 说明显示的是最顶部的列表项
                     condition 1
                     */
                    boolean firstView = getFirstVisiblePosition() == 0;
                    // 获取第一个子view的顶部
                    boolean topView = getChildAt(0).getTop() == 0;
                    //满足1 && 满足2
                    if (firstView && topView) {
                        canPullToRefresh = true;
                    } else {
                        // A partial scroll, where the first item is visible but its top is above
                        // 0, still counts as not at the top.
                        canPullToRefresh = false;
                    }
                }
                if (swipeRefresh != null) {
                    // Applied on every scroll callback, so refresh turns back on as soon as the
                    // first child's top returns to exactly 0.
                    swipeRefresh.setEnabled(canPullToRefresh);
                }
            }
        });
    }

    public void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }
}
