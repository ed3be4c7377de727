package permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions on behalf of a fragment: those already held are reported at once,
 * the others are asked through a headless child fragment that receives the system's answer.
 */
public class PermissionRequest {

    private final Fragment fragment;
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
            listener.onGranted(Arrays.asList(permissions), true);
            return;
        }
        ResultFragment asker = new ResultFragment();
        asker.listener = listener;
        fragment.getChildFragmentManager().beginTransaction().add(asker, ResultFragment.class.getName()).commitNow();
        asker.requestPermissions(denied.toArray(new String[0]), 1);
    }

    /** Receives the answer; reports when at least one permission was granted, then removes itself. */
    public static class ResultFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null && !granted.isEmpty()) {
                listener.onGranted(granted, granted.size() == names.length);
            }
        }
    }
}
