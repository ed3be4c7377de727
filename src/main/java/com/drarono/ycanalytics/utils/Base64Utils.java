/*
 * Thin pass-through to android.util.Base64.encode that returns the encoded bytes for the given
 * flags.
 */
package com.drarono.ycanalytics.utils;

import android.util.Base64;

/**
 * Base64 with android.util.Base64's flags.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
