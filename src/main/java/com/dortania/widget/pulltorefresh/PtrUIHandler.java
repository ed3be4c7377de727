package com.dortania.widget.pulltorefresh;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/** Header or footer view following a PtrFrameLayout's pull. */
public interface PtrUIHandler {

    /** Back at the start position, after a refresh or a pull given up. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has just left the start position. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    /** @param isHeader true for a refresh from the top, false for a load-more from the bottom */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
