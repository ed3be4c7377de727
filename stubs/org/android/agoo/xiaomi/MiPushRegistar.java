// Stand-in for Umeng push's Xiaomi channel (org.android.agoo.xiaomi), which no registry serves.
// checkDevice tells a Xiaomi device by its maker; the vendor's push service can't be had, so
// register connects nothing.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;

public class MiPushRegistar {
    public static boolean checkDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void register(Context context, String appId, String appKey, boolean international) {
    }
}
