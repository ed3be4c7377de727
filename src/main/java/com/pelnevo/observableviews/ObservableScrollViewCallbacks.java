/*
 * Receives changes to the scroll offset, plus touch-down and touch-end notices, the latter
 * carrying a ScrollState.
 */
package com.pelnevo.observableviews;

/**
 * 主要监听滚动View的回调
 */
public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    void onDownMotionEvent();
    void onUpOrCancelMotionEvent(ScrollState scrollState);

}
