/*
 * Wraps a long-click listener. The wrapped listener runs first, then ViewEventTracker records the
 * long click, and the wrapped listener's result is returned unchanged.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

class TrackedLongClickListener implements View.OnLongClickListener {
    View.OnLongClickListener delegate;

    public TrackedLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.delegate = onLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = this.delegate.onLongClick(v);
        ViewEventTracker.getInstance().onViewLongClicked(v);
        return handled;
    }
}
