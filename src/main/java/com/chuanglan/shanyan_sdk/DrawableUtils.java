/*
 * Static helpers for drawables and state sets: layering an overlay centred on a base drawable,
 * tinting with a ColorStateList, adding or removing state_checked in a state array, loading an
 * AttributeSet from an XML resource, and setting ripple radius or outline paths. Several helpers
 * branch on Build.VERSION.SDK_INT and take another route where a platform call is missing on older
 * releases.
 */
package com.chuanglan.shanyan_sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class DrawableUtils 
{
    // Layers the overlay centred on top of the drawable, scaled down to fit inside it when larger.
    public static Drawable compositeDrawable(Drawable drawable, Drawable overlay) 
    {
        int width;
        int height;
        if (drawable == null) {
            return overlay;
        }
        if (overlay == null) {
            return drawable;
        }
        LayerDrawable layerdrawable = new LayerDrawable(new Drawable[] {
            drawable, overlay
        });
        // An intrinsic size of -1 means the overlay has none, so it takes the base drawable's
        // size.
        if (overlay.getIntrinsicWidth() == -1 || overlay.getIntrinsicHeight() == -1) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } else if (overlay.getIntrinsicWidth() <= drawable.getIntrinsicWidth() && overlay.getIntrinsicHeight() <= drawable.getIntrinsicHeight()) {
            width = overlay.getIntrinsicWidth();
            height = overlay.getIntrinsicHeight();
        } else {
            // A larger overlay is fitted by aspect ratio: base 100x50 with overlay 200x200 gives
            // ratio 1.0, below the base's 2.0, so height stays 50 and width becomes 50.
            float ratio = (float)overlay.getIntrinsicWidth() / (float)overlay.getIntrinsicHeight();
            if (ratio >= (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight()) {
                width = drawable.getIntrinsicWidth();
                height = (int)((float)width / ratio);
            } else {
                height = drawable.getIntrinsicHeight();
                width = (int)((float)height * ratio);
            }
        }
        // API 23 added per-layer size and gravity; older versions centre the layer with equal
        // insets, e.g. base 100x50 and a fitted 50x50 give insets of 25 left and right and 0 top
        // and bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layerdrawable.setLayerSize(1, width, height);
            layerdrawable.setLayerGravity(1, Gravity.CENTER);
        } else {
            width = (drawable.getIntrinsicWidth() - width) / 2;
            height = (drawable.getIntrinsicHeight() - height) / 2;
            layerdrawable.setLayerInset(1, width, height, width, height);
        }
        return layerdrawable;
    }
    
    public static Drawable tintDrawable(final Drawable drawable, final ColorStateList list, final PorterDuff.Mode mode) {
        return applyTint(drawable, list, mode, false);
    }
    
    public static Drawable tintDrawableCompat(final Drawable drawable, final ColorStateList list, final PorterDuff.Mode mode) {
        // Mutating without a tint list is forced only below API 23.
        return applyTint(drawable, list, mode, Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    /**
     * Returns null for a null drawable. Without a tint list it returns the same drawable, mutated
     * only when forceMutate is set; with a list it returns the drawable wrapped and mutated
     * through DrawableCompat, so callers must use the returned drawable rather than the argument.
     */
    private static Drawable applyTint(final Drawable drawable, final ColorStateList list, final PorterDuff.Mode mode, final boolean forceMutate) {
        Drawable mutate = null;
        if (drawable == null) {
            return mutate;
        }
        if (list == null) {
            mutate = drawable;
            if (forceMutate) {
                drawable.mutate();
                return drawable;
            }
        }
        else {
            mutate = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
            androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, list);
            if (mode != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(mutate, mode);
                return mutate;
            }
        }
        return mutate;
    }

    /**
     * Reuses the first zero slot for state_checked, so {5, 0} becomes {5, state_checked}. With no zero, it
     * appends to a copy one longer. Only entries before the first zero are checked for an existing
     * state_checked.
     */
    public static int[] addCheckedState(final int[] array) {
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == android.R.attr.state_checked) {
                // Returns the caller's own array when state_checked is already present; a new
                // array is made only when something changes.
                return array;
            }
            if (array[i] == 0) {
                final int[] array2 = array.clone();
                array2[i] = android.R.attr.state_checked;
                return array2;
            }
        }
        final int[] copy = Arrays.copyOf(array, array.length + 1);
        copy[array.length] = android.R.attr.state_checked;
        return copy;
    }
    
    /**
     * The result keeps the input length, and removed values leave zeros at the end. For example,
     * {7, state_checked, 9} becomes {7, 9, 0}.
     */
    public static int[] removeCheckedState(final int[] array) {
        // Always a new array, even when nothing is removed.
        final int[] array2 = new int[array.length];
        int n = 0;
        for (final int n2 : array) {
            if (n2 != android.R.attr.state_checked) {
                array2[n] = n2;
                ++n;
            }
        }
        return array2;
    }

    /**
     * Advances to the first start tag and requires its name to equal charSequence; the returned
     * set reads attributes from that root tag.
     */
    public static AttributeSet loadAttributeSet(final Context context, final int resId, final CharSequence charSequence) {
        try {
            final XmlPullParser xml = context.getResources().getXml(resId);
            int type;
            do {
                type = xml.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            if (!TextUtils.equals(xml.getName(), charSequence)) {
                throw new XmlPullParserException("Must have a <" + charSequence + "> start tag");
            }
            return Xml.asAttributeSet(xml);
        }
        catch (XmlPullParserException | IOException ex) {
            final Resources.NotFoundException ex3 = new Resources.NotFoundException("Can't load badge resource ID #0x" + Integer.toHexString(resId));
            ex3.initCause(ex);
            throw ex3;
        }
    }

    public static PorterDuffColorFilter createTintFilter(final Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        // Resolves the colour for the drawable's current state, using 0 when the list has no
        // match; drawable must not be null once the list and mode are both given.
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }

    public static void setTintColor(final Drawable drawable, final int color) {
        // Zero clears the tint list instead of tinting with a fully transparent colour, so colour
        // 0 can never be applied as a tint.
        final boolean hasColor = color != 0;
        if (hasColor) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
        }
        else {
            androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable, null);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRippleRadius(final RippleDrawable rippleDrawable, final int radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
            return;
        }
        try {
            // Below API 23 the radius goes through the declared setMaxRadius method by reflection,
            // and any reflective failure becomes IllegalStateException.
            RippleDrawable.class.getDeclaredMethod("setMaxRadius", Integer.TYPE).invoke(rippleDrawable, radius);
        }
        catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ex) {
            throw new IllegalStateException("Couldn't set RippleDrawable radius", (Throwable)ex);
        }
    }
    
    public static void setOutlinePath(final Outline outline, final Path path) {
        // API 30 accepts any path. On API 29 setConvexPath is tried and an
        // IllegalArgumentException is caught and ignored; below that, a path that is not convex is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                outline.setConvexPath(path);
            }
            catch (IllegalArgumentException ex) {}
        }
        else if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
}
