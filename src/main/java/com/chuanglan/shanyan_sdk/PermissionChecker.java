/*
 * Decides whether a pid, uid and package hold a permission by combining the runtime permission
 * check with the app op mapped to that permission. It returns 0 for granted, -1 for denied and -2
 * when the app op is not allowed.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionChecker {
    public static int checkPermissionWithPackage(Context context, String permission, int pid, int uid, String packageName) {
        // checkPermission returns -1 (PERMISSION_DENIED) when the permission is not granted, which
        // ends the check before app ops are consulted.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String opStr = AppOpsManagerCompat.permissionToOp(permission);
        // Permissions with no app op are decided by the runtime check alone.
        if (opStr == null) {
            return 0;
        }
        if (packageName == null) {
            // Without a package name the uid's first package is used; a uid with no packages
            // counts as denied.
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        int myUid = Process.myUid();
        String ownPackageName = context.getPackageName();
        // For the calling app's own uid and package checkOrNoteProxyOp is used, for any other
        // noteProxyOpNoThrow; any mode other than 0 maps to -2.
        int checkOp = myUid == uid && ObjectsCompat.equals(ownPackageName, packageName)
                ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, opStr, packageName)
                : AppOpsManagerCompat.noteProxyOpNoThrow(context, opStr, packageName);
        return checkOp != 0 ? -2 : 0;
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Checks the current process's own pid, uid and package.
        return checkPermissionWithPackage(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
