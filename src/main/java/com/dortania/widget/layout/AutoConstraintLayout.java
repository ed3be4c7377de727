/*
 * Children inflated from XML get this class's LayoutParams, which read the auto-layout attributes
 * once. Before each measure pass, the helper adjusts the children from that stored info, except in
 * the layout editor preview.
 */
package com.dortania.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;

/** ConstraintLayout whose children's px sizes are scaled from the design to the screen. */
public class AutoConstraintLayout extends ConstraintLayout {

    private final AutoLayoutHelper helper = new AutoLayoutHelper(this);

    public AutoConstraintLayout(Context context) {
        super(context);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only this XML form is overridden, so children from layout files carry AutoLayoutInfo.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            // Adjusting before super.onMeasure lets the measurement use the changed sizes; in the
            // editor preview the helper is skipped.
            helper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends ConstraintLayout.LayoutParams implements AutoLayoutHelper.AutoLayoutParams {
        private final AutoLayoutHelper.AutoLayoutInfo info;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // The info is read from the same attributes as the params and kept for their whole
            // lifetime.
            info = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutHelper.AutoLayoutInfo getAutoLayoutInfo() {
            return info;
        }
    }
}
