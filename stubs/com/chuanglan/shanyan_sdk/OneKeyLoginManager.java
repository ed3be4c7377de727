// Stand-in for the ShanYan one-key login SDK (a carrier sign-in service that can't be had): it
// reports the one-key path unavailable on every call (init fails, no number is prefetched, no
// token is issued), so the app falls back to login by code.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

public class OneKeyLoginManager {
    /** Answer of each call: a code (1022 prefetch and 1000 token mean success) and a message. */
    public interface ResultListener {
        void onResult(int code, String result);
    }

    private static final int UNAVAILABLE = 1023;
    private static final String UNAVAILABLE_MESSAGE = "{\"message\":\"one-key login unavailable\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, ResultListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
    }

    public void getPhoneInfo(ResultListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
    }

    public void loginAuth(ResultListener listener) {
        listener.onResult(UNAVAILABLE, UNAVAILABLE_MESSAGE);
    }
}
