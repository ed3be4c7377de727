/*
 * Collects the px sizes a layout file gives a view and rescales them to the screen by the ratio of
 * screen width to design width. Each auto layout's LayoutParams reads its child's attributes
 * through getAutoLayoutInfo when inflated, and the layout calls adjustChildren before measuring,
 * which applies each record once through fillAttrs and tags the child. adaptSize does the same for
 * a single view, starting from its current sizes. The design size is static state loaded by init
 * on first use and shared by every caller.
 */
package com.dortania.widget.source.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import weight.ttpc.com.weight.R;

/**
 * Size adapter of the auto layouts: sizes written in px in a layout are sizes on the design
 * (size {@code design_width}/{@code design_height} in the application's meta-data, 750 x 1334 when
 * unset) and are scaled to the screen.
 */
public class AutoLayoutHelper {

    /** Layout params of a child of an auto layout. */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop, android.R.attr.paddingRight,
            android.R.attr.paddingBottom, android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};
    /**
     * Indices into ATTRS; each general index is followed by its left, top, right and bottom
     * entries, so PADDING + 1 + i and MARGIN + 1 + i pick a side.
     */
    private static final int TEXT_SIZE = 0, PADDING = 1, WIDTH = 6, HEIGHT = 7, MARGIN = 8;

    /**
     * Zero until init runs; shared by every helper and static method.
     */
    private static int designWidth;
    /** Tag of a view whose sizes are already scaled. */
    private static final int R_TAG = R.id.auto_layout_adapted;

    /** The px sizes of one view as written in its layout; -1 where none was written in px. */
    public static class AutoLayoutInfo {
        /**
         * One slot per ATTRS entry, in the same order, each holding the design px value or -1.
         */
        final int[] px = new int[ATTRS.length];

        AutoLayoutInfo() {
            java.util.Arrays.fill(px, -1);
        }

        /**
         * A side value wins over the general one: padding 20px with paddingLeft 10px gives 10 on
         * the left and 20 on the other sides.
         */
        int get(int index, int general) {
            return px[index] >= 0 ? px[index] : px[general];
        }

        public void fillAttrs(View view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (px[WIDTH] >= 0) lp.width = scaleWidth(px[WIDTH]);
                if (px[HEIGHT] >= 0) lp.height = scaleWidth(px[HEIGHT]);
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    // Starts from the current margins so sides not written in px keep their value.
                    int[] margins = {mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
                    for (int i = 0; i < 4; i++) {
                        int v = get(MARGIN + 1 + i, MARGIN);
                        if (v >= 0) margins[i] = scaleWidth(v);
                    }
                    mlp.setMargins(margins[0], margins[1], margins[2], margins[3]);
                }
            }
            int[] paddings = {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
            for (int i = 0; i < 4; i++) {
                int v = get(PADDING + 1 + i, PADDING);
                if (v >= 0) paddings[i] = scaleWidth(v);
            }
            view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            // Set in px units so the TextView applies no further density or font scaling.
            if (px[TEXT_SIZE] >= 0 && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(px[TEXT_SIZE]));
            }
        }
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
        init(host.getContext());
    }

    /** Scales the px sizes of each child that carries them; run before measuring. */
    public void adjustChildren() {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            if (child.getLayoutParams() instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) child.getLayoutParams()).getAutoLayoutInfo();
                // Null info comes from params built in code; the tag makes later measure passes
                // skip a child already done, so sizes set on it afterwards in code are not
                // overwritten.
                if (info != null && child.getTag(R_TAG) == null) {
                    info.fillAttrs(child);
                    child.setTag(R_TAG, Boolean.TRUE);
                }
            }
        }
    }

    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        init(context);
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        for (int i = 0; i < ATTRS.length; i++) {
            TypedValue value = array.peekValue(i);
            // Only dimensions in the px unit are recorded; dp, sp, match_parent and absent
            // attributes leave -1.
            if (value != null && value.type == TypedValue.TYPE_DIMENSION
                    && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_PX) {
                // complexToFloat decodes the value and the cast drops any fraction, so 20.5px
                // becomes 20.
                info.px[i] = (int) TypedValue.complexToFloat(value.data);
            }
        }
        array.recycle();
        return info;
    }

    /** Scales the view's own px sizes (width, height, margins, paddings) of the design to the screen. */
    public static void adaptSize(View view) {
        // Sizes are read from the view's current values, so a second call would scale already
        // scaled values; the tag stops that.
        if (view == null || view.getTag(R_TAG) != null) {
            return;
        }
        init(view.getContext());
        AutoLayoutInfo info = new AutoLayoutInfo();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes count; match_parent (-1), wrap_content (-2) and 0 stay unscaled.
            if (lp.width > 0) info.px[WIDTH] = lp.width;
            if (lp.height > 0) info.px[HEIGHT] = lp.height;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                int[] m = {mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
                for (int i = 0; i < 4; i++) info.px[MARGIN + 1 + i] = m[i];
            }
        }
        int[] p = {view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
        for (int i = 0; i < 4; i++) info.px[PADDING + 1 + i] = p[i];
        info.fillAttrs(view);
        view.setTag(R_TAG, Boolean.TRUE);
    }

    /** A width on the design in px, on this screen. */
    public static int scaleWidth(int designPx) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Multiplies before dividing to keep integer precision: 20 design px on a 1080 px wide
        // screen with design width 750 gives 21600 / 750 = 28. The constant is used if init has
        // not run.
        return designPx * metrics.widthPixels / (designWidth > 0 ? designWidth : DESIGN_WIDTH);
    }

    /** A height on the design in px, on this screen. */
    public static int scaleHeight(int designPx) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Same as scaleWidth on the vertical axis: 1334 design px gives the full screen height
        // under the default design.
        return designPx * metrics.heightPixels / (designHeight > 0 ? designHeight : DESIGN_HEIGHT);
    }

    private static final int DESIGN_WIDTH = 750, DESIGN_HEIGHT = 1334;
    private static int designHeight;

    /** Reads the design size from the application's meta-data once. */
    private static void init(Context context) {
        // designWidth is positive after the first call, so the meta-data is read at most once per
        // process.
        if (designWidth > 0) {
            return;
        }
        // Defaults go in first, so a missing package or meta-data still leaves a usable design
        // size.
        designWidth = DESIGN_WIDTH;
        designHeight = DESIGN_HEIGHT;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // getInt returns 0 for an absent key, which keeps the defaults; design_height falls
            // back to 1334 when only the width is set.
            if (ai.metaData != null && ai.metaData.getInt("design_width") > 0) {
                designWidth = ai.metaData.getInt("design_width");
                designHeight = ai.metaData.getInt("design_height", DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
