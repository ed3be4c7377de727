/*
 * Checks and requests one runtime permission at a time for the photo picker, and shows a tip that
 * leads to settings. requestPermission hands the request to PermissionHelper2.RequestFragment and
 * sorts its answer into granted, refused for good, or refused once. showPermissionTip fits the
 * refused-for-good case and sends the user to the app's system details page.
 */
package com.chuanglan.shanyan_sdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The photo picker's runtime permissions: whether one is granted, asking for it (through
 * PermissionHelper2's headless fragment, which gets the answer) and, once refused for good, a tip that leads to the app's settings.
 */
public class PermissionHelper {
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    /**
     * Exactly one of the three methods is called per request, from the fragment's result.
     */
    public interface PermissionCallback {
        void onGranted();

        void onNeverAskAgain();

        void onDenied();
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(AppCompatActivity activity, String permission, PermissionCallback callback) {
        // The request code 1 is not checked when the answer comes back, because the fragment
        // carries only this one request.
        PermissionHelper2.RequestFragment.start(activity, fragment -> fragment.requestPermissions(new String[]{permission}, 1), (fragment, result) -> {
            int[] grantResults = (int[]) result;
            // An empty grantResults, which the system gives when the request is interrupted,
            // counts as not granted and falls through to the rationale check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                callback.onNeverAskAgain();
            } else {
                callback.onDenied();
            }
        });
    }

    public void showPermissionTip(AppCompatActivity activity, String permission, PermissionTipType type, PermissionCheckCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(type.message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens the app's details page in system settings. onPositive is told at once,
                    // not when the user comes back.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    callback.onPositive();
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onNegative())
                .show();
    }
}
