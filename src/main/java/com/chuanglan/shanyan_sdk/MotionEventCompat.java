/*
 * Static forwards to MotionEvent; each deprecated method only calls the matching instance method.
 */
package com.chuanglan.shanyan_sdk;

import android.view.MotionEvent;

public final class MotionEventCompat {
    public static boolean hasSource(MotionEvent motionEvent, int i) {
        // True only when every bit of i is set in the event's source, e.g. a two-bit mask needs
        // both bits, and i of 0 always gives true.
        return (motionEvent.getSource() & i) == i;
    }

    @Deprecated
    public static int findPointerIndex(MotionEvent motionEvent, int i) {
        return motionEvent.findPointerIndex(i);
    }

    @Deprecated
    public static int getActionIndex(MotionEvent motionEvent) {
        return motionEvent.getActionIndex();
    }

    @Deprecated
    public static int getActionMasked(MotionEvent motionEvent) {
        return motionEvent.getActionMasked();
    }

    @Deprecated
    public static int getPointerCount(MotionEvent motionEvent) {
        return motionEvent.getPointerCount();
    }

    @Deprecated
    public static int getPointerId(MotionEvent motionEvent, int i) {
        return motionEvent.getPointerId(i);
    }

    @Deprecated
    public static float getX(MotionEvent motionEvent, int i) {
        return motionEvent.getX(i);
    }

    @Deprecated
    public static float getY(MotionEvent motionEvent, int i) {
        return motionEvent.getY(i);
    }
}
