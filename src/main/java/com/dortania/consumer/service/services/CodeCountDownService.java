/*
 * A started service that counts down from 60 and broadcasts each remaining second.
 * CountDownReceiver relays those values to one listener. A start command begins a countdown only
 * when none is running. A new CountDownObservable is posted to the service's handler, and the
 * handler reposts it each second until the count reaches zero, which allows a new start again.
 */
package com.dortania.consumer.service.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class CodeCountDownService extends Service {


    public static class CountDownReceiver extends BroadcastReceiver {

        public static final String ACTION = "CountDownReceiver.action";

        /**
         * Intent extra holding the seconds left; a missing extra reads as 0, which the listener
         * sees as finished.
         */
        public static final String S_KEY = "s_key";

        /**
         * Single listener slot: setting a new one replaces the old, and broadcasts that arrive
         * while it is empty are dropped.
         */
        private OnCountDownListenr onCountDownListenr;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (onCountDownListenr != null) {
                onCountDownListenr.countDown(intent.getIntExtra(S_KEY, 0));
            }
        }

        public interface OnCountDownListenr{
            void countDown(int s);
        }

        public void setOnCountDownListenr(OnCountDownListenr onCountDownListenr) {
            this.onCountDownListenr = onCountDownListenr;
        }
        public void removeOnCountDownListenr() {
            if (this.onCountDownListenr != null) {
                this.onCountDownListenr = null;
            }
        }
    }

    /**
     * Created while the service is being constructed on the main thread, so every countdown step
     * runs there even though a worker thread posts the first one.
     */
    private Handler handler = new Handler();

    private Thread thread;

    private boolean canStartTask;

    @Override
    public void onCreate() {
        super.onCreate();
        canStartTask = true;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared here and set again only when a countdown reaches zero, so repeated starts during
        // a countdown do not run two counters.
        if (canStartTask) {
            canStartTask = false;
            countDown();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void countDown() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread only posts the runnable and ends; the counting happens on the
                // handler's thread.
                new CountDownObservable().countDown();
            }
        });
        thread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * 更新时间Runnable
     */
    public class CountDownObservable implements Runnable {

        /**
         * Each countdown gets a fresh instance, so the count restarts at 60.
         */
        private int count = 60;

        public void countDown() {
            handler.post(this);
        }

        @Override
        public void run() {
            // Decrementing before the broadcast means the first value sent is 59 and the last is
            // 0: 60 broadcasts, the first at once and then one every 1000 ms, so 0 arrives after
            // about 59 seconds.
            count--;
            Intent intent = new Intent();
            intent.setAction(CountDownReceiver.ACTION);
            intent.putExtra(CountDownReceiver.S_KEY, count);
            sendBroadcast(intent);
            if (count != 0) {
                handler.postDelayed(this, 1000);
            } else {
                // Only now can the next start command begin a new countdown.
                canStartTask = true;
            }
        }
    }
}
