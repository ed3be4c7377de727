/*
 * Text field that shows an optional icon on its left and, once it holds text, an optional icon on
 * its right. A text watcher refreshes the icons after every edit, and a release over the right
 * icon either calls a listener or, if none is set, clears the text.
 */
package com.dortania.widget.featheredittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import weight.ttpc.com.weight.R;

/**
 * 羽化输入框，附带输入图片
 */
public class WFeatherEditText extends EditText {

    public interface OnRightIconClickListener {
        /**
         * 点击事件
         */
        void onClick();
    }

    private OnRightIconClickListener rightIconClickListener;

    private Drawable deleteDrawable; // 图片
    private Drawable frontDrawable;
    /**
     * Read from the isvisible attribute; when false, the right icon is dropped the first time text
     * appears.
     */
    private boolean deleteVisible = false; // 删除图片默认不显示

    public WFeatherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * 引入自定义参数
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WFeatherEditText);

            deleteDrawable = typedArray.getDrawable(R.styleable.WFeatherEditText_deletedrawable);

            frontDrawable = typedArray.getDrawable(R.styleable.WFeatherEditText_frontdrawable);

            deleteVisible = typedArray.getBoolean(R.styleable.WFeatherEditText_isvisible, false);

            typedArray.recycle();

        }

        if (deleteDrawable != null) {
            deleteDrawable.setVisible(deleteVisible, true);
        }

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();
            }
        });

        // Run once at construction so the icons match any text already present before the first
        // edit.
        updateDrawables();

    }

    private void updateDrawables() {
        // Empty text shows only the left icon; any text adds the right icon while it is still set.
        if (length() < 1) {
            setCompoundDrawablesWithIntrinsicBounds(frontDrawable, null, null, null);

        } else {
            if (!deleteVisible) {
                deleteDrawable = null;
            }

            setCompoundDrawablesWithIntrinsicBounds(frontDrawable, null, deleteDrawable, null);

        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release with text present is checked, and only for bitmap icons, since the hit
        // width comes from the bitmap.
        if (deleteDrawable != null && length() > 0 && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable = deleteDrawable;
            if (drawable != null && drawable instanceof BitmapDrawable) {

                int eventX = (int) event.getX();
                int eventY = (int) event.getY();
                Rect rect = deleteDrawable.copyBounds();
                rect.top = 0;
                rect.bottom = getMeasuredHeight();
                // The hit area spans the full height and runs from the right edge back past twice
                // the right padding plus the bitmap width: width 600, padding 20 and bitmap 40
                // give 520 to 600.
                rect.left = getMeasuredWidth() - getPaddingRight() * 2 - ((BitmapDrawable) deleteDrawable).getBitmap().getWidth();
                rect.right = getMeasuredWidth();

                if (rect.contains(eventX, eventY)) {
                    if (rightIconClickListener != null) {
                        rightIconClickListener.onClick();
                    } else {
                        setText("");
                    }
                    // Returning true here means super.onTouchEvent never sees this release.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 暴露右边图片点击事件
     */
    public void setOnRightIconClickListener(OnRightIconClickListener rightIconClickListener) {
        this.rightIconClickListener = rightIconClickListener;
    }

    public void setRightDrawable(int resId) {
        // Ids of 0 or less are ignored and the current right icon is kept.
        if (resId > 0) {
            deleteDrawable = getResources().getDrawable(resId);
            updateDrawables();
        }
    }

}
