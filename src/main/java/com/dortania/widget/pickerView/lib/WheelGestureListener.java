/*
 * Forwards only the vertical fling velocity to the wheel's scrollBy and ignores the horizontal
 * one. It returns true so the gesture detector treats the fling as consumed.
 */
package com.dortania.widget.pickerView.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
