/*
 * Loads an Interpolator from an animation resource id through AnimationUtils, which throws
 * Resources.NotFoundException if that id does not exist.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class InterpolatorLoader {

    public static Interpolator loadInterpolator(Context context, int resId) throws Resources.NotFoundException {
        return AnimationUtils.loadInterpolator(context, resId);
    }
}
