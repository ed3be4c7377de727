package com.dortania.widget.pulltorefresh.consumer;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Picture of a pull-to-refresh header or footer: follows the pull (offset and percent), shows
 * whether a release would refresh, and animates while refreshing.
 */
public abstract class PtrAnimationDrawable extends Drawable implements Animatable {

    /** Pixels pulled so far. */
    protected int offset;
    /** Share of the refresh distance pulled, 0 to 1. */
    protected float percent;
    /** True once the pull is far enough for a release to refresh. */
    protected boolean releaseToRefresh;
    private boolean running;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidateSelf();
    }

    public void onPullToRefresh() {
        releaseToRefresh = false;
    }

    public void onReleaseToRefresh() {
        releaseToRefresh = true;
    }

    public void onRefreshing() {
        percent = 1;
    }

    public void onComplete() {
        releaseToRefresh = false;
        percent = 0;
    }

    /** Height of the picture, which the header or footer takes as its own. */
    public abstract int getHeight();

    public abstract int getWidth();

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
