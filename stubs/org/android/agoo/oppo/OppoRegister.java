// Stand-in for Umeng push's OPPO channel (org.android.agoo.oppo), which no registry serves: the
// vendor's push service can't be had, so register connects nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
