/*
 * Both static methods have empty bodies, so calling init or update does nothing.
 */
package com.dortania.consumer.base;

import android.app.Application;

public class PrivacySentryUtils {

    public static void init(Application application) {
    }

    public static void update() {
    }
}
