/*
 * Runs a verification-code countdown in a service and broadcasts each remaining second. A start
 * command begins the countdown only while startPending is set. A thread posts a CountDownTask to
 * the service's Handler, and the task reposts itself every second. CountDownReceiver passes each
 * broadcast value to its listener, and reaching zero re-arms startPending.
 */
package com.dortania.consumer.manager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 1.点击获取验证码进行正式发送验证码，如果发送成功服务进行启动，倒计时59s
 */
public class CodeCountDownService extends Service {

    /**
     * Created along with the service on the main thread, so every tick runs on the main looper
     * rather than on the worker thread.
     */
    private Handler handler = new Handler();

    private boolean startPending;//开启倒计时等待的task
    private Thread thread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startPending = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands that arrive while a countdown runs are ignored, so only one task ticks at
        // a time.
        if (startPending) {
            startPending = false;
            startCountDown();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startCountDown() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                new CountDownTask().start2();
            }
        });
        thread.start();
    }

    public class CountDownTask implements Runnable {

        private int s = 60;//倒计时时间

        //开始倒计时
        public void start2() {
            CodeCountDownService.this.handler.post(this);
        }

        @Override
        public void run() {
            // The count drops before each broadcast, so the first tick sends 59 and the last sends
            // 0, giving sixty broadcasts one second apart.
            this.s = this.s - 1;
            Intent intent = new Intent();
            intent.setAction("CountDownReceiver.action");
            intent.putExtra("s_key", s);
            //发送广播
            sendBroadcast(intent);

            if (s != 0) {
                //将自身再加入到队列，相当于一个循环
                CodeCountDownService.this.handler.postDelayed(this, 1000);
            } else {
                startPending = true;
            }
        }
    }

    public static class CountDownReceiver extends BroadcastReceiver {

        private CountDownListener listener;

        public void setListener(CountDownListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            CountDownListener current = listener;
            if (current != null) {
                // A broadcast without the s_key extra reads as 0, the same value as the final
                // tick.
                int second = intent.getIntExtra("s_key", 0);
                current.onTick(second);
            }
        }

        public interface CountDownListener {
            void onTick(int second);
        }
    }

}
