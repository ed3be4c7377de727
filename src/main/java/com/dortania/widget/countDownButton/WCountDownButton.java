/*
 * Button that follows a countdown it observes: while time remains it is disabled and shows the
 * countdown text with the seconds left, and once time runs out it shows its normal text again and
 * can be clicked.
 */
package com.dortania.widget.countDownButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;


import java.util.Observable;
import java.util.Observer;

import weight.ttpc.com.weight.R;

/**
 * 倒计时按钮
 */
public class WCountDownButton extends Button implements Observer {

    private CountDownObservable timer;
    private String countDownText;
    private String beforeText;
    private long countDownInterval;
    private long millisInFuture;


    public WCountDownButton(Context context) {
        super(context);
        initAttrs(null);
    }

    public WCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public WCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WCountDownButton);

            // Defaults of 60000 ms and 1000 ms apply only when attributes are passed; with null
            // attrs both stay 0 and both texts stay null.
            millisInFuture = typedArray.getInt(R.styleable.WCountDownButton_cdb_millisInFuture, 60000);
            countDownInterval = typedArray.getInt(R.styleable.WCountDownButton_cdb_countDownInterval, 1000);
            beforeText = typedArray.getString(R.styleable.WCountDownButton_cdb_countDownBeforeText);
            countDownText = typedArray.getString(R.styleable.WCountDownButton_cdb_countDownText);

            typedArray.recycle();
        }

        timer = CountDownObservable.create(millisInFuture, countDownInterval);
        // Registering here means each notification from the timer reaches update below.
        timer.addObserver(this);
        setText(beforeText);
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument's text is parsed as milliseconds and cut to whole seconds: 5999 gives 5,
        // and anything under 1000 gives 0, which restores the text and re-enables the button.
        long _time = Long.parseLong(arg.toString()) / 1000;
        //倒计时结束，用户可以再次点击
        if (_time <= 0) {
            setText(beforeText);
            setEnabled(true);
        } else {
            setText(countDownText + "（" + _time + "）");
            setEnabled(false);
        }
    }

}
