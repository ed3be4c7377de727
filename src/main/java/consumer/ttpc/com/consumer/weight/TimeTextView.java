/*
 * Countdown label that counts seconds to a start, then seconds to an end. startCountDown stores
 * both counters and their prefixes and posts message 0. The handler then calls getTime, shows the
 * result and posts itself again every 1000 ms, until getTime returns empty, when it shows "已结束"
 * and stops. Detaching drops pending ticks, and attaching again resumes them while counting is
 * still true.
 */
package consumer.ttpc.com.consumer.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeTextView extends TextView {

    /**
     * Both counters are in seconds, as getTime's divisions by 3600 and 60 show.
     */
    private long awayFromStart;
    private long awayFromEnd;
    private String start = "距开始: ";
    private String end = "距结束: ";

    public interface OnCountChangeListener {
        void onCountChanged(long awayFromStart, long awayFromEnd);
    }

    private OnCountChangeListener onCountChangedListener;
    /**
     * Set by startCountDown and cleared only when the handler sees the end. onAttachedToWindow
     * reads it to resume ticking.
     */
    private boolean counting;
    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * These setters only store the value. They neither redraw nor start ticking.
     */
    public void setAwayFromEnd(long endTime){
        awayFromEnd = endTime;
    }
    public void setAwayFromStart(long startTime) {
        awayFromStart = startTime;
    }


    // 开始倒计时   参数分别为距离开始时间 距离结束时间
    public void startCountDown(long awayFromStart, long awayFromEnd) {
        startCountDown(awayFromStart, awayFromEnd, "距开始: ", "距结束: ");
    }

    // 开始倒计时   参数分别为距离开始时间 距离结束时间
    public void startCountDown(long awayFromStart, long awayFromEnd, String start, String end) {
        this.awayFromEnd = awayFromEnd;
        this.awayFromStart = awayFromStart;
        this.start = start;
        this.end = end;
        // Dropping queued ticks first means repeated calls restart the count and do not run two
        // chains side by side.
        handler.removeMessages(0);
        counting = true;
        // The first tick runs without delay, and later ticks are posted by the handler.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Every call also decrements both counters and notifies the listener, so two calls in one
     * second advance the count twice. Example: 3725 gives "01:02:05". Days are kept as hours, so 90000
     * gives "25:00:00".
     */
    public String getTime() {
        long mTime = awayFromStart;
        String pre = start;
        // The start counter is shown while it is above 0. From 0 on, the end counter is shown with
        // the end prefix. Example: start 0 and end 10 give "距结束: 00:00:10".
        if (awayFromStart <= 0) {
            mTime = awayFromEnd;
            pre = end;
        }
        long hour = mTime / 3600;
        long minute = (mTime / 60) % 60;
        long second = mTime % 60;
        String hour1 = hour + "";
        String minute1 = minute + "";
        String second1 = second + "";
        if (hour1.length() == 1) {
            hour1 = "0" + hour1;
        }
        if (minute1.length() == 1) {
            minute1 = "0" + minute1;
        }
        if (second1.length() == 1) {
            second1 = "0" + second1;
        }
        String out = "";
        // Both counters must reach -1 before the output is empty. For example, start -5 and end 0
        // still show "00:00:00" once, and the next call returns "".
        if (!(awayFromStart <= -1 && awayFromEnd <= -1)) {
            awayFromStart -= 1;
            awayFromEnd -= 1;
            if (onCountChangedListener != null)
                onCountChangedListener.onCountChanged(awayFromStart, awayFromEnd);
            out = pre + hour1 + ":" + minute1 + ":" + second1;
        }
        return out;
    }

    /**
     * Renders one value without starting the handler. Because it goes through getTime, it also
     * takes one second off both counters and notifies the listener.
     */
    public void setValue(long awayFromStart, long awayFromEnd) {

        this.awayFromEnd = awayFromEnd;
        this.awayFromStart = awayFromStart;
        String value = getTime();

        if (TextUtils.isEmpty(value))
            setText("已结束");
        else
            setText(value);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String value = getTime();

            if (TextUtils.isEmpty(value)) {
                // Clears any tick still queued, for example one posted by a call to
                // startCountDown, so the label stays at "已结束".
                handler.removeMessages(0);
                counting = false;

                setText("已结束");
            } else {
                setText(value);
                Message msg1 = new Message();
                msg1.what = 0;
                // One tick per 1000 ms, and each tick takes exactly one second off through
                // getTime.
                handler.sendMessageDelayed(msg1, 1000);
            }
        }
    };

    public void setOnCountChangedListener(OnCountChangeListener onCountChangedListener) {
        this.onCountChangedListener = onCountChangedListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second chain from starting when a tick is still queued.
        if (counting && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // counting is left as it is, so the countdown resumes from the stored counters when the
        // view is attached again. The time spent detached is not counted.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
