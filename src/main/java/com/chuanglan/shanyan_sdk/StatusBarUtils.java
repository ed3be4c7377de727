package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.view.View;

/** The screens' status bar: transparent, drawn over by the content, with dark or light icons. */
public class StatusBarUtils {

    public static void setup(Activity activity, boolean darkFont) {
        Tools.setTransparentStatusBar(activity);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Colours the status bar with the colour resource colorRes. */
    public static void setColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, null));
    }
}
