package permission;

import java.util.List;

/** Told which of the asked permissions the user granted, and whether that is all of them. */
public interface PermissionListener {
    void onGranted(List<String> permissions, boolean isAllGranted);
}
