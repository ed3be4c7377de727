// Stand-in for Umeng push's vivo channel (org.android.agoo.vivo), which no registry serves: the
// vendor's push service can't be had, so register connects nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
