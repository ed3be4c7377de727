/*
 * Holds a token for a key together with a retry count and an expiry in epoch milliseconds.
 */
package com.chuanglan.shanyan_sdk;

class TimedToken {

    String key;
    String token;
    int retries;
    long expiresAt;

    TimedToken(String k) {
        key = k;

    }

    void setRetries(int retries) {
        this.retries = retries;
    }

    void setExpiresAt(long t) {
        this.expiresAt = t;
    }

    void setToken(String t) {
        this.token = t;
    }

    boolean isValid() {
        return expiresAt > System.currentTimeMillis();
    }

    void expire() {
        // Zero is always in the past, so isValid returns false afterwards; a new object starts in
        // this state until setExpiresAt is called.
        expiresAt = 0;
    }
}
