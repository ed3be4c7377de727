/*
 * Maps the display mode to a name and decides dark mode from it. getDisplayMode always returns 1,
 * so getUiModeName gives custom_0 and isDarkMode gives false; mode 2 would force dark, and -1
 * would follow the system night flag.
 */
package com.chuanglan.shanyan_sdk;

import android.content.res.Configuration;

import com.dortania.newcore.patchmanager.base.CommonApplicationLike;

public class UiModeHelper {
    public static String getUiModeName(){
        switch (getDisplayMode()) {
            case 1:
                return "custom_0";
            case 2:
                return "custom_1";
            case -1:
                return isDarkMode() ? "system_1" : "system_0";
            default:
                return "unSupport";
        }
    }

    public static int getUiMode() {
        // Reads the application's configuration through CommonApplicationLike.context, which must
        // be set before this is called.
        return CommonApplicationLike.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    public static boolean isDarkMode() {
        return getDisplayMode() == 2 ||
                (getDisplayMode() == -1 && getUiMode() == Configuration.UI_MODE_NIGHT_YES);
    }

    public static int getDisplayMode() {
        return 1;
    }
}
