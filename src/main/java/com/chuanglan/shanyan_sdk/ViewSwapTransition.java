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
        if (parentView.indexOfChild(other) == -1) {
            int padding = DensityUtil.dp2px(origin.getContext(), 10f);
            other.setPadding(padding * 2, padding, padding * 2, padding);

            other.setId(View.generateViewId());

            parentView.addView(other);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) origin.getLayoutParams();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.o(parentView);
            if (layoutParams.leftMargin == layoutParams.rightMargin) {
                if (layoutParams.e == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.f == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.h == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.g == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.e = 0;
                    layoutParams.leftMargin = 0;
                    layoutParams.h = 0;
                }
            }
            if (layoutParams.topMargin == layoutParams.bottomMargin) {
                if (layoutParams.i == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.j == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.l == ConstraintLayout.LayoutParams.UNSET &&
                        layoutParams.k == ConstraintLayout.LayoutParams.UNSET) {
                    layoutParams.i = 0;
                    layoutParams.l = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                }
            }
            if (layoutParams.e != ConstraintLayout.LayoutParams.UNSET || layoutParams.t != ConstraintLayout.LayoutParams.UNSET) {
                int left = layoutParams.e;
                if (left == ConstraintLayout.LayoutParams.UNSET) {
                    left = layoutParams.t;
                }
                constraintSet.connect(other.getId(), 1, left, 1, layoutParams.leftMargin);
            }

            if (layoutParams.h != ConstraintLayout.LayoutParams.UNSET || layoutParams.v != ConstraintLayout.LayoutParams.UNSET) {
                int right = layoutParams.h;
                if (right == ConstraintLayout.LayoutParams.UNSET) {
                    right = layoutParams.v;
                }
                constraintSet.connect(other.getId(), 2, right, 2, layoutParams.rightMargin);
            }

            if (layoutParams.i != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 3, layoutParams.i, 3, layoutParams.topMargin);
            }

            if (layoutParams.l != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 4, layoutParams.l, 4, layoutParams.bottomMargin);
            }

            if (layoutParams.f != ConstraintLayout.LayoutParams.UNSET || layoutParams.s != ConstraintLayout.LayoutParams.UNSET) {
                int left = layoutParams.f;
                if (left == ConstraintLayout.LayoutParams.UNSET) {
                    left = layoutParams.s;
                }
                constraintSet.connect(other.getId(), 1, left, 2, layoutParams.leftMargin);
            }

            if (layoutParams.g != ConstraintLayout.LayoutParams.UNSET || layoutParams.u != ConstraintLayout.LayoutParams.UNSET) {
                int right = layoutParams.g;
                if (right == ConstraintLayout.LayoutParams.UNSET) {
                    right = layoutParams.u;
                }
                constraintSet.connect(other.getId(), 2, right, 1, layoutParams.rightMargin);
            }

            if (layoutParams.j != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 3, layoutParams.j, 4, layoutParams.topMargin);
            }

            if (layoutParams.k != ConstraintLayout.LayoutParams.UNSET) {
                constraintSet.connect(other.getId(), 4, layoutParams.k, 3, layoutParams.bottomMargin);
            }

            constraintSet.u(other.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.t(other.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.i(parentView);
            origin.setVisibility(View.INVISIBLE);
            other.setVisibility(View.VISIBLE);
        } else {
            origin.setVisibility(View.INVISIBLE);
            other.setVisibility(View.VISIBLE);
        }
    }
}
