package com.chuanglan.shanyan_sdk;

import android.graphics.Insets;
import android.view.DisplayCutout;

public final class DisplayCutoutInsets {
    // Kept in its own class so the newer DisplayCutout API is only referenced here.
    public static Insets waterfallInsets(DisplayCutout cutout) {
        return cutout.getWaterfallInsets();
    }
}
