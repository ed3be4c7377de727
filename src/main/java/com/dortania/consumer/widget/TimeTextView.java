package com.dortania.consumer.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 类说明： 设置文本为剩余时间格式文本
 * 1.文本距离开始剩余时间的显示是 距开始: 时:分:秒
 * 2.文本距离结束剩余时间的显示是 距结束: 时:分:秒
 * <p>
 * 接口类为：{@link OnCountChangedListener}
 */
public class TimeTextView extends TextView {

    /**
     * Each tick renders once and reposts itself one second later until getTime returns empty. Ticks
     * pause while the view is detached and resume when it is attached again. The Handler is bound
     * to the looper of the thread that builds the view.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String time = getTime();
            if (TextUtils.isEmpty(time)) {
                // Clears any tick still queued, so a second running loop stops as well.
                tickHandler.removeMessages(0);
                counting = false;
                setText("已结束");
            } else {
                setText(time);
                Message message = new Message();
                message.what = 0;
                tickHandler.sendMessageDelayed(message, 1000);
            }
        }
    };

    private String startPrefix = "距开始: ";
    private String endPrefix = "距结束: ";

    private long awayFromStart;
    private long awayFromEnd;
    private OnCountChangedListener countChangedListener;
    private boolean counting;

    public TimeTextView(Context context) {
        super(context);
    }

    /**
     * Not a pure getter: each call that returns text also counts both values down by one and
     * notifies the listener, so extra calls speed up the countdown.
     */
    public String getTime() {
        String time;
        long away;
        if (awayFromStart <= 0) { // 已经开始则按距结束时间
            time = endPrefix;
            away = awayFromEnd;
        } else { // 未开始则按距开始时间
            time = startPrefix;
            away = awayFromStart;
        }

        // Days are kept as hours: 90061 s is shown as 25:01:01.
        long hour = away / 60 / 60;
        long minute = away / 60 % 60;
        long second = away % 60;

        String hourStr = hour + "";
        String minuteStr = minute + "";
        String secondStr = second + "";

        if (hourStr.length() == 1) hourStr = "0" + hourStr;
        if (minuteStr.length() == 1) minuteStr = "0" + minuteStr;
        if (secondStr.length() == 1) secondStr = "0" + secondStr;

        /**
         * 距开始 且 距结束都小于0，则返回空
         */
        if (awayFromStart <= -1 && awayFromEnd <= -1)
            return "";

        // The digits were taken before this step, so the text shows the value before the
        // decrement.
        awayFromStart -= 1;
        awayFromEnd -= 1;

        // Receives the decremented values. It is not called on the final empty return.
        if (countChangedListener != null) {
            countChangedListener.onCountChanged(awayFromStart, awayFromEnd);
        }

        return time + hourStr + ":" + minuteStr + ":" + secondStr;
    }

    public void setAwayFromEnd(long awayFromEnd) {
        this.awayFromEnd = awayFromEnd;
        startTicking();
    }

    public void setAwayFromStart(long awayFromStart) {
        this.awayFromStart = awayFromStart;
        startTicking();
    }

    private void startTicking() {
        tickHandler.removeMessages(0);
        counting = true;
        tickHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (counting && !tickHandler.hasMessages(0)) {
            tickHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tickHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setOnCountChangedListener(OnCountChangedListener listener) {
        this.countChangedListener = listener;
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnCountChangedListener {
        /**
         * 当更改距离时间时的回调函数
         *
         * @param awayFromStart 距离开始时间
         * @param awayFromEnd   距离结束时间
         */
        void onCountChanged(long awayFromStart, long awayFromEnd);
    }

}
