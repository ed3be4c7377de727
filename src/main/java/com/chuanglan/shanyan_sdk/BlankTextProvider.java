/*
 * Returns an empty string after running a lambda that does nothing.
 */
package com.chuanglan.shanyan_sdk;

final class BlankTextProvider {
    private static void doNothing() {
    }

    static String blankText() {
        ((Runnable) () -> doNothing()).run();
        return "";
    }
}
