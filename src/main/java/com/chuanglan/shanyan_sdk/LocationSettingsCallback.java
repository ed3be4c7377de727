package com.chuanglan.shanyan_sdk;

/** Result of the app settings page that PermissionHelper2.requestSettings opens. */
public interface LocationSettingsCallback {
    /** The permissions were granted there. */
    void onSettingsAgreed();

    void onSettingsDenied();
}
