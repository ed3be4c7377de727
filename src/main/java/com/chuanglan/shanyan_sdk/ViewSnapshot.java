/*
 * Records a view's bounds and id when constructed.
 */
package com.chuanglan.shanyan_sdk;

import android.graphics.Rect;
import android.view.View;

public class ViewSnapshot {
    public final Rect bounds;
    public final String viewId;
    public float alpha;
    public int visibility;

    public ViewSnapshot(final View view) {
        bounds = ViewUtils.getBounds(view);
        viewId = ViewUtils.getViewId(view);
    }

    public int getAlpha() {
        // The cast applies to alpha alone and the division is integer division: alpha 20 gives
        // 4*255/4 = 255, while alpha 4.9 gives 0.
        return (int) alpha / 5 * 255 / 4;
    }

}
