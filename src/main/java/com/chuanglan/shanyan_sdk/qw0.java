package com.chuanglan.shanyan_sdk;

/**
 * Hands the WeChat share result (WXEntryActivity) to the callback of the pending share:
 * 2 done, -2 cancelled, anything else failed.
 */
public class qw0 {
    private static final qw0 INSTANCE = new qw0();

    private lt1 callback;

    public static qw0 a() {
        return INSTANCE;
    }

    void setCallback(lt1 callback) {
        this.callback = callback;
    }

    public void d(int code) {
        lt1 pending = callback;
        callback = null;
        if (pending == null) {
            return;
        }
        if (code == 2) {
            pending.d();
            pending.b();
        } else if (code == -2) {
            pending.a();
        } else {
            pending.c("share failed: " + code);
        }
    }
}
