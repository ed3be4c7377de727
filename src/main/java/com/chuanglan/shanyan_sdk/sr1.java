package com.chuanglan.shanyan_sdk;

import android.os.Bundle;

/**
 * QQ share request built by bi1: the target (QQ or QZone) and its parameters.
 */
public class sr1 {
    public final boolean toQzone;
    public final Bundle params;

    public sr1(boolean toQzone, Bundle params) {
        this.toQzone = toQzone;
        this.params = params;
    }
}
