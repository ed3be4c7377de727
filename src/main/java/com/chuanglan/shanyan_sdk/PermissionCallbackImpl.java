/*
 * Receives the outcome of the location permission request started by
 * GPSPermissionUtils.checkPermissionAndLocate and updates that singleton's shared fields. A grant
 * starts the one-shot location if a listener is still set, and clears the stored denial time and
 * the popup. A denial records the time and reports an empty result. It then forwards to the
 * caller's callback or, when there is none and the denial is permanent, calls
 * PermissionHelper2.requestSettings with a LocationSettingsCallbackImpl.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;

import com.dortania.core.cores.utils.CorePersistenceUtil;

import java.util.List;

class PermissionCallbackImpl implements PermissionCallback {
    final GPSPermissionUtils locationUtils;
    /**
     * Caller's callback; may be null, and only then does the settings fallback apply.
     */
    final PermissionCallback delegate;
    final Context context;
    final String coorType;

    PermissionCallbackImpl(GPSPermissionUtils locationUtils, String coorType, PermissionCallback permissionCallback, Context context) {
        this.locationUtils = locationUtils;
        this.coorType = coorType;
        this.delegate = permissionCallback;
        this.context = context;
    }

    @Override
    public void onPermissionDenied(List<String> permissions, boolean never) {
        PermissionCallback.super.onPermissionDenied(permissions, never);
        // This timestamp is what GPSPermissionUtils.isRecentlyPrompted reads.
        CorePersistenceUtil.setParam("location_status_time", System.currentTimeMillis());
        locationUtils.notifyLocationSuccess("", "");
        if (delegate != null) {
            delegate.onPermissionDenied(permissions, never);
        } else {
            // Only dialog type 2 hands the listener a null location on denial.
            if (locationUtils.locationDialogType == 2) {
                if (locationUtils.locationListener != null) {
                    locationUtils.locationListener.onReceiveLocation(null);
                }
            }
            //请求设置
            if (never) {
                // With never set and no delegate, context must be an Activity for this cast.
                PermissionHelper2.requestSettings(
                        (Activity) context,
                        permissions,
                        new LocationSettingsCallbackImpl(this)
                );
            }
        }
    }

    @Override
    public void onPermissionGranted(List<String> permissions, boolean all) {
        // The listener is null after a reject path, so a grant then starts nothing.
        if (locationUtils.locationListener != null) {
            GPSPermissionUtils.startLocationWithCoor(locationUtils, coorType);
        }
        CorePersistenceUtil.removeParam("location_status_time");
        if (locationUtils.locationPopup != null && locationUtils.locationPopup.isShowing()) {
            locationUtils.locationPopup.dismiss();
            // The flag is written only when a visible popup was dismissed.
            CorePersistenceUtil.setParam("kLocationAccessNew", "1");
        }
        locationUtils.locationPopup = null;
        CorePersistenceUtil.removeParam("agree_location");
    }
}
