/*
 * Gives both startScroll forms one duration, 250 ms unless setDuration changes it, so a pager
 * using this scroller moves at one speed.
 */
package com.dortania.widget.autoViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/** Scroller whose scrolls all take one set duration, for the banner's page switch. */
public class FixedSpeedScroller extends Scroller {

    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, Scroller's default duration would apply to the four-argument
        // form.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        // The duration the caller passes is discarded.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
