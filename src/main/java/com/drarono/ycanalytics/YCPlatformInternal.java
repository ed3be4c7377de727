/*
 * Process-wide holder of the analytics context, created eagerly; getSDKContext returns null until
 * YCPlatform.init has set it.
 */
package com.drarono.ycanalytics;

import android.content.Context;

/**
 * Holds the context the analytics classes work with.
 */
public final class YCPlatformInternal {
    private static final YCPlatformInternal INSTANCE = new YCPlatformInternal();

    private Context context;

    public static YCPlatformInternal getInstance() {
        return INSTANCE;
    }

    public Context getSDKContext() {
        return context;
    }

    /**
     * Package-private, so only classes of this package can set it.
     */
    void setSDKContext(Context context) {
        this.context = context;
    }
}
