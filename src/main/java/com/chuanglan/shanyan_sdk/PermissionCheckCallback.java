package com.chuanglan.shanyan_sdk;

/** The answer to a permission tip (PermissionHelper.showPermissionTip). */
public interface PermissionCheckCallback {
    void onPositive();

    void onNegative();
}
