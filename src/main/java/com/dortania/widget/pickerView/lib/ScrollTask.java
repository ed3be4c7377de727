/*
 * Runs as a repeated timer task that eases the wheel across a fixed pixel distance. Each tick adds
 * about a tenth of what remains to totalScrollY, posts message 1000 to redraw, and shrinks the
 * remaining distance. When one pixel or less remains, or a non-looping wheel would reach an end,
 * it cancels the schedule through cancelFuture and posts message 3000 so the handler reports the
 * selected item.
 */
package com.dortania.widget.pickerView.lib;

import java.util.TimerTask;

final class ScrollTask extends TimerTask {
    int distance;
    int startDistance;
    final WheelView wheelView;
    int step;

    ScrollTask(WheelView wheelView, int dist) {
        this.wheelView = wheelView;
        startDistance = dist;
        // Integer.MAX_VALUE marks the distance as not yet taken from startDistance
        distance = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (distance == Integer.MAX_VALUE) {
            distance = startDistance;
        }

        // The step is a tenth of the remainder, truncated, but never zero. A remainder of 25 gives
        // 2, while 9 gives 0 and becomes 1 in the sign of the distance, so the tail moves one
        // pixel per tick.
        step = (int) (distance * 0.1f);
        if (step == 0) {
            if (distance < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }

        if (Math.abs(distance) <= 1) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(3000);
        } else {
            wheelView.totalScrollY += step;

            if (!wheelView.isLoop) {
                float itemHeight = wheelView.itemHeight;
                float top = -wheelView.initPosition * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
                // The step is taken back before stopping, so a non-looping wheel halts one step
                // short of an end instead of landing on or past it.
                if ((wheelView.totalScrollY <= top) || (wheelView.totalScrollY >= bottom)) {
                    wheelView.totalScrollY -= step;
                    wheelView.cancelFuture();
                    wheelView.handler.sendEmptyMessage(3000);
                    return;
                }

            }

            wheelView.handler.sendEmptyMessage(1000);
            distance -= step;
        }
    }
}
