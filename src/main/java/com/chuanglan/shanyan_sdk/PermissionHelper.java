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
import androidx.fragment.app.Fragment;

/**
 * The photo picker's runtime permissions: whether one is granted, asking for it (through a
 * headless fragment that gets the answer) and, once refused for good, a tip that leads to the app's settings.
 */
public class PermissionHelper {
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    public static final String STORAGE_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private int requestKey;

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
        activity.getSupportFragmentManager().beginTransaction()
                .add(new RequestFragment(permission, callback), "PermissionHelper#" + (++requestKey))
                .commitNowAllowingStateLoss();
    }

    /** Asks once it is attached and leaves when the answer came. */
    public static class RequestFragment extends Fragment {
        private final String permission;
        private final PermissionCallback callback;

        public RequestFragment() {
            this(null, null);
        }

        RequestFragment(String permission, PermissionCallback callback) {
            this.permission = permission;
            this.callback = callback;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(new String[]{permission}, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                callback.onNeverAskAgain();
            } else {
                callback.onDenied();
            }
        }
    }

    public void showPermissionTip(AppCompatActivity activity, String permission, PermissionTipType type, PermissionCheckCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(type.message)
                .setPositiveButton("去设置", (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    callback.onPositive();
                })
                .setNegativeButton("取消", (dialog, which) -> callback.onNegative())
                .show();
    }
}
