/*
 * Contract for a scrolling view that notifies ObservableScrollViewCallbacks listeners, reads and
 * sets its vertical offset, and accepts a ViewGroup for touch interception. Listeners are added
 * and removed one at a time, and can also be cleared together.
 */
package com.pelnevo.observableviews;

import android.view.ViewGroup;

public interface Scrollable {

    /**
     * 传入滚动View的回调
     *
     * @param listener 监听接口
     */
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    @Deprecated
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);

    /**
     * 滚动到指定位置
     *
     * @param scrollY Y轴上的滚动距离
     */
    public void scrollVerticallyTo(int scrollY);

    public int getCurrentScrollY();

    public void clearScrollViewCallbacks();

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
