// Stand-in for Umeng push's Meizu channel (org.android.agoo.mezu), which no registry serves: the
// vendor's push service can't be had, so register connects nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
