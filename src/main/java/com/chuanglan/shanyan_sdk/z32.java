package com.chuanglan.shanyan_sdk;

/**
 * Which views a view hook of y32 (refresh, load more, exposure, scroll) reports: k = every view.
 */
public final class z32 {
    public static final z32 k = new z32();
}
