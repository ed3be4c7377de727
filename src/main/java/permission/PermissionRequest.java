/*
 * Checks each requested permission against the fragment's context and asks the system only for
 * those not yet held, through PermissionHelper2's request fragment on the fragment's activity.
 * When all are already held, the listener hears at once with every permission; otherwise it hears
 * from the system's answer.
 */
package permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chuanglan.shanyan_sdk.PermissionHelper2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a fragment: those already held are reported at once,
 * the others are asked through PermissionHelper2's headless fragment, which receives the system's answer.
 */
public class PermissionRequest {

    private final Fragment fragment;
    /**
     * With no permissions set, request finds nothing missing and reports an empty list as all
     * granted.
     */
    private String[] permissions = new String[0];

    private PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // This list follows the order given to permissions(), not the order of the check.
            listener.onGranted(Arrays.asList(permissions), true);
            return;
        }
        String[] asked = denied.toArray(new String[0]);
        PermissionHelper2.RequestFragment.start(fragment.requireActivity(), asker -> asker.requestPermissions(asked, 1), (asker, result) -> {
            // Reports when at least one permission was granted.
            int[] results = (int[]) result;
            List<String> granted = new ArrayList<>();
            // Both bounds guard against a result array shorter than the request, such as the empty
            // one given when the request is interrupted; missing entries count as refused.
            // Example: asking for [CAMERA, LOCATION] with results [GRANTED, DENIED] gives
            // onGranted([CAMERA], false).
            for (int i = 0; i < asked.length && i < results.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                }
            }
            if (!granted.isEmpty()) {
                listener.onGranted(granted, granted.size() == asked.length);
            }
        });
    }
}
