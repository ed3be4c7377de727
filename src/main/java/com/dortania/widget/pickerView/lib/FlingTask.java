/*
 * Runs as a repeated timer task that carries a fling on the wheel. Each tick moves totalScrollY by
 * a slice of the current velocity and, unless the wheel loops, keeps it inside the item range. It
 * then slows the velocity by 20 and posts message 1000 so the handler redraws. Once the speed is
 * 20 or less, it cancels the schedule through cancelFuture and posts message 2000, which the
 * handler turns into a smooth scroll that settles on an item.
 */
package com.dortania.widget.pickerView.lib;

import java.util.TimerTask;

final class FlingTask extends TimerTask {
    float velocity;
    final float initialVelocity;
    final WheelView wheelView;
    FlingTask(WheelView view, float velocityY) {
        this.wheelView = view;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks the velocity as not yet taken from initialVelocity
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // Only the first tick clamps the fling to plus or minus 2000, so 5000 starts at 2000
            // and -3500 at -2000. The decay of 20 per tick then takes 99 ticks to bring 2000 down
            // to the stop threshold.
            if (Math.abs(initialVelocity) > 2000f) {

                if (initialVelocity > 0) {
                    velocity = 2000f;
                } else {
                    velocity = -2000f;
                }
            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0f && Math.abs(velocity) <= 20f) {
            wheelView.cancelFuture();
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }

        // The cast truncates toward zero: 2000 gives a 20-pixel move. Any speed under 100 gives 0,
        // so slow ticks only decay the velocity. A positive velocity lowers totalScrollY.
        int scrollOffsetY = (int) (velocity * 10 / 1000);
        wheelView.totalScrollY -= scrollOffsetY;

        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition)
                    * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition)
                    * itemHeight;
            // Within a quarter item of an end, that end's bound is moved to the position before
            // this tick. A tick that moves further toward that end is then caught below and
            // undone.
            if (wheelView.totalScrollY - itemHeight * 0.25 < top){
                top = wheelView.totalScrollY + scrollOffsetY;
            } else if (wheelView.totalScrollY + itemHeight * 0.25 > bottom){
                bottom = wheelView.totalScrollY + scrollOffsetY;
            }
            if (wheelView.totalScrollY <= top) {
                // Hitting an end sets a speed of 40, which the decay below turns into 20, so the
                // next tick stops the fling and hands over to the settling scroll.
                velocity = 40f;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = (int) bottom;
                velocity = -40f;
            }
        }

        if (velocity < 0.0F) {
            velocity += 20.0F;
        } else {
            velocity -= 20.0F;
        }

        wheelView.handler.sendEmptyMessage(1000);
    }
}
