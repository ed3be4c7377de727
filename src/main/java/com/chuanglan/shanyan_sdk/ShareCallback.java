package com.chuanglan.shanyan_sdk;

/**
 * Share result callback of the share module (ShareManager): a cancelled, b finished (the sheet may close),
 * c failed with a message, d succeeded.
 */
public interface ShareCallback {
    void a();

    void b();

    void c(String msg);

    void d();
}
