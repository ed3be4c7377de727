package com.chuanglan.shanyan_sdk;

import android.os.Bundle;

/**
 * QQ share request built by QQShareParams: the target (QQ or QZone) and its parameters.
 */
public class QQShareRequest {
    public final boolean toQzone;
    public final Bundle params;

    public QQShareRequest(boolean toQzone, Bundle params) {
        this.toQzone = toQzone;
        this.params = params;
    }
}
