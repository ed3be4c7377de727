package com.pelnevo.refresh;

import android.view.View;

import com.dortania.widget.pulltorefresh.PtrFrameLayout;

/**
 * Decides whether PtrFrameLayout may refresh, and receives the start of a refresh.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not.
     */
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * When refresh begin
     */
    public void onRefreshBegin(final PtrFrameLayout frame);
}
