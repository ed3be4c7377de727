package com.chuanglan.shanyan_sdk;

import java.util.List;

/** Result of a PermissionHelper2 request. */
public interface PermissionCallback {

    /** @param all whether every requested permission was granted */
    void onPermissionGranted(List<String> permissions, boolean all);

    /** @param never whether the user refused for good (the system asks no more) */
    default void onPermissionDenied(List<String> permissions, boolean never) {
    }
}
