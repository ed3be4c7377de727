// Stand-in for Umeng push's agoo registration (com.taobao.agoo), which no registry serves: keeps
// which ACCS configuration tag the push registration uses.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {
    private static String accsConfigTag = "default";

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }
}
