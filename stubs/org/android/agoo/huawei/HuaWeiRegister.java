// Stand-in for Umeng push's Huawei channel (org.android.agoo.huawei), which no registry serves:
// the vendor's push service can't be had, so register connects nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
