/*
 * Lets a FrameLayout's children give sizes in px of the design and have them scaled to the screen.
 * Inflation routes each child's attributes through generateLayoutParams into LayoutParams that
 * keep an AutoLayoutInfo, and onMeasure asks the helper to apply that info before the normal
 * measure pass.
 */
package com.dortania.widget.source.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

/** FrameLayout whose children's px sizes are scaled from the design to the screen. */
public class AutoFrameLayout extends FrameLayout {

    /**
     * The helper is built once the super constructor has run, so it reads the design size from
     * this view's context.
     */
    private final AutoLayoutHelper helper = new AutoLayoutHelper(this);

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped in the layout editor preview, where sizes stay as written.
        if (!isInEditMode()) {
            helper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private AutoLayoutHelper.AutoLayoutInfo info;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            info = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Copies share the source's AutoLayoutInfo, so a child given copied params is still
         * scaled.
         */
        public LayoutParams(LayoutParams source) {
            super(source);
            info = source.info;
        }

        @Override
        public AutoLayoutHelper.AutoLayoutInfo getAutoLayoutInfo() {
            return info;
        }
    }
}
