package com.chuanglan.shanyan_sdk;

/**
 * A start-up step that SplashActivity runs only when the app's version is 3.0.6. Nothing in the
 * tree says what it did, and this build is another version, so it does nothing.
 */
public class k {
    public static void b() {
    }
}
