package com.chuanglan.shanyan_sdk;

/**
 * Share result callback of the share module (vr1): a cancelled, b finished (the sheet may close),
 * c failed with a message, d succeeded.
 */
public interface lt1 {
    void a();

    void b();

    void c(String msg);

    void d();
}
