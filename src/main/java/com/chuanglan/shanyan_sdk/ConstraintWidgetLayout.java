/*
 * Sizes a host around its first child and pins that child to all four of the host's edges during
 * solving; children beyond the first are neither measured nor constrained here.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View.MeasureSpec;

public class ConstraintWidgetLayout extends WidgetHost {
    @Override
    public void onMeasure(int widthMode, int widthSize, int heightMode, int heightSize) {
        int optimalWidth = 0;
        int optimalHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        optimalWidth += paddingLeft + paddingRight;
        optimalHeight += paddingTop + paddingBottom;

        if (childCount > 0) {
            optimalWidth += children[0].getWidth();
            optimalHeight += children[0].getHeight();
        }

        optimalWidth = Math.max(getMinWidth(), optimalWidth);
        optimalHeight = Math.max(getMinHeight(), optimalHeight);

        int w;
        int h;
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else {
            if (widthMode == MeasureSpec.AT_MOST) {
                w = Math.min(optimalWidth, widthSize);
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                w = optimalWidth;
            } else {
                w = 0;
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        } else {
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(optimalHeight, heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                h = optimalHeight;
            } else {
                h = 0;
            }
        }
        setMeasuredSize(w, h);
        setWidth(w);
        setHeight(h);
        setHasChildren(childCount > 0);
    }

    @Override
    public void addToSolver(SolverSystem system, boolean optimizedMode) {
        super.addToSolver(system, optimizedMode);
        if (childCount > 0) {
            LayoutNode widget = children[0];
            widget.resetAnchors();
            widget.connect(NodeAnchor.Side.LEFT, this, NodeAnchor.Side.LEFT);
            widget.connect(NodeAnchor.Side.RIGHT, this, NodeAnchor.Side.RIGHT);
            widget.connect(NodeAnchor.Side.TOP, this, NodeAnchor.Side.TOP);
            widget.connect(NodeAnchor.Side.BOTTOM, this, NodeAnchor.Side.BOTTOM);
        }
    }
}
