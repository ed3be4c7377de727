/*
 * Horizontal ItemSpacing (isVertical is false) with a limit of 1024. It applies each offset as the
 * view's top padding and keeps the other paddings.
 */
package com.chuanglan.shanyan_sdk;

import android.view.View;

public class EdgeSpacing extends ItemSpacing {

    public EdgeSpacing(int spacing, int startMargin, int endMargin) {
        super(spacing, startMargin, endMargin);
    }

    @Override
    protected boolean isVertical() {
        return false;
    }

    @Override
    protected int getLimit() {
        return 1024;
    }

    @Override
    protected void applyOffset(View view, int offset) {
        view.setPadding(view.getPaddingLeft(), offset, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Type 1 sets the start margin to 1024, type 2 sets the end margin to 1024, and type 3 sets
     * neither. For example, forType(8, 2) gives spacing 8, start 0 and end 1024. Any other type
     * returns null.
     */
    public static EdgeSpacing forType(int dp, int edgeType) {
        switch (edgeType) {
            case 1:
                return new EdgeSpacing(dp, 1024, 0);
            case 2:
                return new EdgeSpacing(dp, 0, 1024);
            case 3:
                return new EdgeSpacing(dp, 0, 0);
            default:
                return null;
        }
    }

}
