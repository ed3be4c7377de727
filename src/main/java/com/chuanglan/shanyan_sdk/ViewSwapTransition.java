/*
 * Swaps origin for other inside origin's ConstraintLayout parent. On first use other is padded,
 * given an id, added to the parent and constrained to the same anchors and margins origin uses,
 * read from origin's layout params; then origin is hidden and other shown. The parent must be a
 * ConstraintLayout and origin's params ConstraintLayout.LayoutParams, or the casts throw.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * 过渡状态时隐藏 origin 显示 other。如果 other 不在 origin 的父布局中，则将 other 加到 origin.parent 中。
 */

public class ViewSwapTransition extends TransitionBase {
    @Override
    public void applyTransition(View origin, View other, TransitionValues sceneRoot) {
        ConstraintLayout parentView = (ConstraintLayout) origin.getParent();
        // First use: other is not yet a child, so it is set up and constrained; later calls take
        // the else branch and only swap visibility.
        if (parentView.indexOfChild(other) == -1) {
            // Padding is twice as wide as tall: if dp2px returns 20 px, other gets 40 left and
            // right and 20 top and bottom.
            int padding = DensityUtil.dp2px(origin.getContext(), 10f);
            other.setPadding(padding * 2, padding, padding * 2, padding);

            // ConstraintSet addresses views by id, so other needs one before any connect call.
            other.setId(View.generateViewId());

            parentView.addView(other);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) origin.getLayoutParams();
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloned so the existing children keep their constraints when applyTo writes the set
            // back.
            constraintSet.clone(parentView);
            // Equal left and right margins with no horizontal anchor are read as centred: origin's
            // params are rewritten to pin both sides to the parent (id 0) with zero margin, e.g.
            // margins 16 and 16 become two parent links with margin 0, so other is centred too.
            if (layoutParams.leftMargin == layoutParams.rightMargin) {
                if (layoutParams.leftToLeft == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.leftToRight == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.rightToRight == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.rightToLeft == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.leftToLeft = 0;
                    layoutParams.leftMargin = 0;
                    layoutParams.rightToRight = 0;
                    layoutParams.rightMargin = 0;
                }
            }
            // Same rule on the vertical axis with top and bottom.
            if (layoutParams.topMargin == layoutParams.bottomMargin) {
                if (layoutParams.topToTop == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.topToBottom == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.bottomToBottom == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.bottomToTop == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }
            }
            // Side numbers are ConstraintSet constants: 1 left, 2 right, 3 top, 4 bottom.
            // Left-to-left wins over start-to-start; the margin copied is leftMargin either way.
            if (layoutParams.leftToLeft != ConstraintLayout.LayoutParams.UNSET || layoutParams.startToStart != ConstraintLayout.LayoutParams.UNSET) {
                int left = layoutParams.leftToLeft;
                if (left == ConstraintLayout.LayoutParams.UNSET) {
                    left = layoutParams.startToStart;
                }
                constraintSet.connect(other.getId(), 1, left, 1, layoutParams.leftMargin);
            }

            if (layoutParams.rightToRight != ConstraintLayout.LayoutParams.UNSET || layoutParams.endToEnd != ConstraintLayout.LayoutParams.UNSET) {
                int right = layoutParams.rightToRight;
                if (right == ConstraintLayout.LayoutParams.UNSET) {
                    right = layoutParams.endToEnd;
                }
                constraintSet.connect(other.getId(), 2, right, 2, layoutParams.rightMargin);
            }

            if (layoutParams.topToTop != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 3, layoutParams.topToTop, 3, layoutParams.topMargin);
            }

            if (layoutParams.bottomToBottom != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 4, layoutParams.bottomToBottom, 4, layoutParams.bottomMargin);
            }

            // Opposite-side anchors: other's left goes to the target's right, again preferring
            // left over start and keeping origin's margin.
            if (layoutParams.leftToRight != ConstraintLayout.LayoutParams.UNSET || layoutParams.startToEnd != ConstraintLayout.LayoutParams.UNSET) {
                int left = layoutParams.leftToRight;
                if (left == ConstraintLayout.LayoutParams.UNSET) {
                    left = layoutParams.startToEnd;
                }
                constraintSet.connect(other.getId(), 1, left, 2, layoutParams.leftMargin);
            }

            if (layoutParams.rightToLeft != ConstraintLayout.LayoutParams.UNSET || layoutParams.endToStart != ConstraintLayout.LayoutParams.UNSET) {
                int right = layoutParams.rightToLeft;
                if (right == ConstraintLayout.LayoutParams.UNSET) {
                    right = layoutParams.endToStart;
                }
                constraintSet.connect(other.getId(), 2, right, 1, layoutParams.rightMargin);
            }

            // Top-to-bottom and bottom-to-top anchors carry over the same way, with origin's top
            // or bottom margin.
            if (layoutParams.topToBottom != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 3, layoutParams.topToBottom, 4, layoutParams.topMargin);
            }

            if (layoutParams.bottomToTop != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 4, layoutParams.bottomToTop, 3, layoutParams.bottomMargin);
            }

            // Other sizes to its content rather than copying origin's size.
            constraintSet.constrainWidth(other.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainHeight(other.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // Writes every cloned constraint back onto the parent's children, including other's
            // new links.
            constraintSet.applyTo(parentView);
            // INVISIBLE, not GONE, so origin keeps its space and views anchored to it stay put.
            origin.setVisibility(View.INVISIBLE);
            other.setVisibility(View.VISIBLE);
        } else {
            origin.setVisibility(View.INVISIBLE);
            other.setVisibility(View.VISIBLE);
        }
    }
}
