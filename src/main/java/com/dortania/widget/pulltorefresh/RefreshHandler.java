package com.dortania.widget.pulltorefresh;

/** What a PtrFrameLayout asks for when a pull from the top or from the bottom is released. */
public interface RefreshHandler {

    void onRefreshBegin(PtrFrameLayout frame);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
