/*
 * Runs a phone-number input whose leading phone icon is always shown and whose trailing clear icon
 * depends on the text. The constructors load both drawables once, updateDrawables shows the clear
 * icon only when the field has text, and a release near the right edge empties the field.
 * setCheckBackground switches between a normal and a modified background.
 */
package com.dortania.consumer.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import consumer.ttpc.com.consumer.R;

public class LoginCheckEditText extends EditText {
    /**
     * Loaded once at construction and reused each time updateDrawables rebuilds the compound
     * drawables.
     */
    private Drawable cancelDrawable;
    private Drawable phoneDrawable;

    public LoginCheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawables();
    }

    public LoginCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public LoginCheckEditText(Context context) {
        super(context);
        initDrawables();
    }

    private void initDrawables() {
        cancelDrawable = getContext().getResources().getDrawable(R.mipmap.cancel_btn);
        phoneDrawable = getContext().getResources().getDrawable(R.mipmap.sellcar_icon_phone);
    }

    /**
     * Nothing in this class calls this, so the owner must invoke it after the text changes for the
     * clear icon to follow the content. Empty text shows only the phone icon.
     */
    public void updateDrawables() {
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, cancelDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cancelDrawable != null) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // The tap zone is the rightmost 50 pixels of the view's global visible rect,
                    // at full height. Example: a rect ending at 1000 gives a zone from 950 to
                    // 1000, checked against the raw touch point on release.
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    Rect rect = new Rect();
                    getGlobalVisibleRect(rect);
                    rect.left = rect.right - 50;
                    if (rect.contains(x, y)) {
                        // Clearing the text here does not refresh the icons by itself;
                        // updateDrawables still has to run.
                        setText("");
                    }
                    break;
            }
        }
        // The event always goes on to EditText, so focus and cursor handling still happen after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * false selects the login_tips_bg background and true the login_tips_modify_bg background.
     */
    public void setCheckBackground(boolean isModified) {
        if(!isModified){
            setBackgroundResource(R.drawable.login_tips_bg);
        } else {
            setBackgroundResource(R.drawable.login_tips_modify_bg);
        }
    }
}
