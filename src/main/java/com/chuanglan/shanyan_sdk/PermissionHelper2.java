/*
 * Requests a set of runtime permissions and reports the outcome for each one. with builds a
 * one-use request that holds the context, permissions sets the list, and callback runs it. If
 * everything is already granted, callback answers at once. Otherwise it adds a RequestFragment to
 * the activity, which makes the system request, and on the answer checks each permission again
 * itself. requestSettings uses the same fragment to wait for the return from the settings page and
 * then checks again.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: with(context).permissions(...).callback(cb) asks the user for the
 * permissions not yet granted (through a headless fragment) and tells cb which were
 * granted and which denied; requestSettings opens the app's settings page for permissions that
 * were refused for good.
 */
public class PermissionHelper2 {
    private final Context context;
    /**
     * Stays empty until permissions is called. With no permissions hasPermissions is true, so
     * callback reports an empty granted list with all = true.
     */
    private String[] permissions = new String[0];

    private PermissionHelper2(Context context) {
        this.context = context;
    }

    public static PermissionHelper2 with(Context context) {
        return new PermissionHelper2(context);
    }

    public PermissionHelper2 permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void callback(PermissionCallback callback) {
        if (hasPermissions(context, permissions)) {
            callback.onPermissionGranted(Arrays.asList(permissions), true);
            return;
        }
        // The headless fragment needs a FragmentActivity. Any other context is answered as denied,
        // with never = false, without asking the user.
        if (!(context instanceof FragmentActivity)) {
            callback.onPermissionDenied(Arrays.asList(permissions), false);
            return;
        }
        Activity activity = (Activity) context;
        RequestFragment.start((FragmentActivity) activity, fragment -> fragment.requestPermissions(permissions, 1), (fragment, result) -> {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Stays true only if every denied permission has no rationale. For example, two denied
            // permissions where one still shows a rationale give never = false.
            boolean never = true;
            for (String permission : permissions) {
                if (hasPermissions(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    never &= !fragment.shouldShowRequestPermissionRationale(permission);
                }
            }
            // A mixed answer calls both methods, granted first. For example, camera granted and
            // storage denied gives onPermissionGranted([camera], false), then
            // onPermissionDenied([storage], never).
            if (!granted.isEmpty()) callback.onPermissionGranted(granted, denied.isEmpty());
            if (!denied.isEmpty()) callback.onPermissionDenied(denied, never);
        });
    }

    /**
     * Stops at the first permission that is not granted; an empty list counts as granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the app's settings page; on return, tells the callback whether the permissions are granted now. */
    public static void requestSettings(Activity activity, List<String> permissions, LocationSettingsCallback callback) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // Without a FragmentActivity the settings page opens, but the callback is never called.
        if (!(activity instanceof FragmentActivity)) {
            activity.startActivity(intent);
            return;
        }
        RequestFragment.start((FragmentActivity) activity, fragment -> fragment.startActivityForResult(intent, 2), (fragment, result) -> {
            // The activity result itself is ignored; the permissions are checked again on return.
            if (hasPermissions(activity, permissions.toArray(new String[0]))) {
                callback.onSettingsAgreed();
            } else {
                callback.onSettingsDenied();
            }
        });
    }

    public interface ResultListener {
        void onResult(Fragment fragment, Object result);
    }

    /** Headless fragment that makes one request and removes itself when the answer came (also used by PermissionHelper and permission.PermissionRequest). */
    public static class RequestFragment extends Fragment {
        /**
         * Only start sets request, and it is not saved with the fragment's state. A fragment
         * restored by the system therefore finds it null.
         */
        private Consumer<Fragment> request;
        private ResultListener listener;

        public static void start(FragmentActivity activity, Consumer<Fragment> request, ResultListener listener) {
            RequestFragment fragment = new RequestFragment();
            fragment.request = request;
            fragment.listener = listener;
            // commitNow runs the add at once. When the activity is already created, onCreate, and
            // with it the request, runs before start returns.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system: the caller's callback is gone.
                finish();
                return;
            }
            request.accept(this);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            deliver(grantResults);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            deliver(data);
        }

        /**
         * The listener is cleared before it is called, so each fragment delivers at most one
         * result. The fragment's removal is committed before the listener runs.
         */
        private void deliver(Object result) {
            ResultListener listener = this.listener;
            this.listener = null;
            finish();
            if (listener != null) listener.onResult(this, result);
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
