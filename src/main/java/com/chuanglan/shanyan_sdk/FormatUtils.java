package com.chuanglan.shanyan_sdk;

import java.util.Locale;

/** Formats a byte count as text: B, KB, MB or GB with two decimals above bytes. */
public final class FormatUtils {
    private static final String[] UNITS = {"KB", "MB", "GB"};

    public static String format(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
