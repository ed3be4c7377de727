package com.drarono.ycanalytics.utils;

/**
 * Analytics switches: DEBUG turns the TagLogger output on.
 */
public final class Constants {
    public static boolean DEBUG = false;

    private Constants() {
    }
}
