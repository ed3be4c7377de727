/*
 * Lists the four pull-to-refresh states as enum constants.
 */
package com.chuanglan.shanyan_sdk;

/**
 * 下拉刷新状态
 */
public enum RefreshState {
    /**
     * 重置状态
     */
    RESET,

    /**
     * 下拉中状态
     */
    PULL,

    REFRESHING,

    /**
     * 刷新完成状态
     */
    COMPLETE,
}
