/*
 * Passes the wheel's current item, read when it runs rather than when it is built, to the wheel's
 * onItemSelectedListener.
 */
package com.dortania.widget.pickerView.lib;

final class ItemSelectedRunnable implements Runnable {
    final WheelView wheelView;

    ItemSelectedRunnable(WheelView view) {
        this.wheelView = view;
    }

    @Override
    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
    }
}
