package com.chuanglan.shanyan_sdk;

/**
 * Which views a view hook of PointHookRegistry (refresh, load more, exposure, scroll) reports: ALL = every view.
 */
public final class ViewFilter {
    public static final ViewFilter ALL = new ViewFilter();
}
