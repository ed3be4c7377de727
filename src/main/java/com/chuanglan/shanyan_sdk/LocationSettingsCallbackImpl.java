/*
 * Handles the result of the settings request opened after a permanent location-permission denial,
 * through the state of the PermissionCallbackImpl that created it. Agreeing mirrors a grant: it
 * starts location if a listener remains, clears the denial time, and dismisses and drops the
 * popup. Denying records the time, which isRecentlyPrompted reads, and reports an empty result.
 */
package com.chuanglan.shanyan_sdk;

import com.dortania.core.cores.utils.CorePersistenceUtil;

class LocationSettingsCallbackImpl implements LocationSettingsCallback {
    final PermissionCallbackImpl permissionCallback;

    LocationSettingsCallbackImpl(PermissionCallbackImpl permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onSettingsAgreed() {
        PermissionCallbackImpl permissionCallback = this.permissionCallback;

        if (permissionCallback.locationUtils.locationListener != null) {
            GPSPermissionUtils.startLocationWithCoor(permissionCallback.locationUtils, permissionCallback.coorType);
        }
        CorePersistenceUtil.removeParam("location_status_time");
        if (permissionCallback.locationUtils.locationPopup != null && permissionCallback.locationUtils.locationPopup.isShowing()) {
            permissionCallback.locationUtils.locationPopup.dismiss();
        }
        permissionCallback.locationUtils.locationPopup = null;
        CorePersistenceUtil.removeParam("agree_location");
    }

    @Override
    public void onSettingsDenied() {
        CorePersistenceUtil.setParam("location_status_time", System.currentTimeMillis());
        permissionCallback.locationUtils.notifyLocationSuccess("", "");
    }
}
