// Stand-in for com.evmedor.patch.PatchUtils (a native bsdiff library no registry serves): it reports
// no installed source apk, so the update dialog never tries a patch and downloads the whole apk.
package com.evmedor.patch;

import android.content.Context;
import android.content.pm.PackageManager;

public class PatchUtils {

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** No source apk to patch from: empty. */
    public static String getSourceApkPath(Context context) {
        return "";
    }

    /** Patching is not available: always fails (non-zero). */
    public static int patch(String oldApk, String newApk, String patch) {
        return -1;
    }
}
