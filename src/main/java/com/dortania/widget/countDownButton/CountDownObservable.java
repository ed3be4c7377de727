/*
 * Wraps an Android CountDownTimer as a java.util.Observable. Each tick and the finish call
 * publish, which marks the object changed and notifies observers with a Long of milliseconds left.
 */
package com.dortania.widget.countDownButton;

import android.os.CountDownTimer;

import java.util.Observable;

/** Countdown that tells its observers the milliseconds left on each tick, and 0 at the end. */
public class CountDownObservable extends Observable {

    private final CountDownTimer timer;

    private CountDownObservable(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                publish(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                publish(0L);
            }
        };
    }

    public static CountDownObservable create(long millisInFuture, long countDownInterval) {
        return new CountDownObservable(millisInFuture, countDownInterval);
    }

    public void start() {
        // Cancelling first makes start restart from the full time, so a second countdown never
        // runs alongside the first.
        timer.cancel();
        timer.start();
    }

    private void publish(long millisLeft) {
        // Observable only notifies after setChanged, so without this call observers would hear
        // nothing.
        setChanged();
        notifyObservers(millisLeft);
    }
}
