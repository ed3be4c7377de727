package com.dortania.widget.pickerView.lib;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the timer tasks' messages on the thread that created this handler, so the wheel is redrawn
 * and scrolled off the Timer thread.
 */
final class WheelHandler extends Handler {
    final WheelView wheelView;

    WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // redraw while scrolling
            case 1000:
                wheelView.invalidate();
                break;

            // fling finished, settle on an item
            case 2000:
                wheelView.smoothScroll(WheelView.ScrollState.FLING);
                break;

            // scrolling finished, report the selected item
            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }
}
