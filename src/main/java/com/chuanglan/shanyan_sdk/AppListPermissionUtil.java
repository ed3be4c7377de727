/*
 * Decides whether the app may read the installed-app list and whether the user should be sent to a
 * settings screen, and builds the intent for that screen. Both checks follow the same order. They
 * stop early when OsVersionChecks.isSupported() is false. They then prefer the runtime permission
 * "com.android.permission.GET_INSTALLED_APPS" when it is declared as one, then fall back to the
 * AppOpsManager field OP_GET_INSTALLED_APPS, and otherwise treat access as granted.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.provider.Settings;

final class AppListPermissionUtil {

    /**
     * On the AppOps path the manage intent is requested only when isExtendedVersion() holds, so
     * merge may receive null alongside the app settings intent.
     */
    static Intent getAppsPermissionIntent(Context context) {
        if (AndroidVersion.isAppOpsVersion()) {
            Intent localIntent = AndroidVersion.isExtendedVersion() ? SettingsIntents.getManageIntent(context) : null;
            return IntentUtils.merge(localIntent, SettingsIntents.getAppSettingsIntent(context));
        }
        return SettingsIntents.getAppSettingsIntent(context);
    }

    /**
     * Returns true only where hasInstalledAppsPermission would return false; on the
     * runtime-permission path it also requires shouldShowRationale to be false.
     */
    static boolean needsInstalledAppsPermissionGuide(Activity activity) {
        if (!OsVersionChecks.isSupported()) {
            return false;
        }
        if ((OsVersionChecks.isPermissionVersion()) && (isInstalledAppsRuntimePermission(activity))) {
            return (!PermissionUtils.hasPermission(activity, "com.android.permission.GET_INSTALLED_APPS")) && (!PermissionUtils.shouldShowRationale(activity, "com.android.permission.GET_INSTALLED_APPS"));
        }
        if ((AndroidVersion.isAppOpsVersion()) && (isAppOpsInstalledAppsSupported())) {
            if (!AndroidVersion.isExtendedVersion()) {
                return false;
            }
            return !hasInstalledAppsPermission(activity);
        }
        return false;
    }

    /**
     * Every branch that cannot check a concrete grant answers true, so unsupported systems and
     * systems with neither mechanism count as permitted.
     */
    static boolean hasInstalledAppsPermission(Context context) {
        if (!OsVersionChecks.isSupported()) {
            return true;
        }
        if ((OsVersionChecks.isPermissionVersion()) && (isInstalledAppsRuntimePermission(context))) {
            return PermissionUtils.hasPermission(context, "com.android.permission.GET_INSTALLED_APPS");
        }
        if ((AndroidVersion.isAppOpsVersion()) && (isAppOpsInstalledAppsSupported())) {
            if (!AndroidVersion.isExtendedVersion()) {
                return true;
            }
            return PermissionUtils.checkAppOps(context, "OP_GET_INSTALLED_APPS", 10022);
        }
        return true;
    }

    /**
     * Detects support by reflection: the lookup succeeds only if AppOpsManager declares a field
     * named OP_GET_INSTALLED_APPS, and the field's value is never read.
     */
    private static boolean isAppOpsInstalledAppsSupported() {
        if (OsVersionChecks.isSupported()) {
            try {
                Class<?> clazz = Class.forName(AppOpsManager.class.getName());
                clazz.getDeclaredField("OP_GET_INSTALLED_APPS");
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true when the permission's base protection level is 1
     * (PermissionInfo.PROTECTION_DANGEROUS, a runtime permission). If the package manager does not
     * know the permission, or its info is null, the Secure setting
     * oem_installed_apps_runtime_permission_enable decides instead, and a missing setting yields
     * false.
     */
    private static boolean isInstalledAppsRuntimePermission(Context context) {
        boolean flag = false;
        try {
            PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
            if (permissionInfo == null) {
                try {
                    flag = Settings.Secure.getInt(context.getContentResolver(), "oem_installed_apps_runtime_permission_enable")
                            == 1;
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                return flag;
            }
            if (OsVersionChecks.isProtectionVersion()) {
                flag = permissionInfo.getProtection() == 1;
            } else {
                // Masking with 0xF keeps only the base level, so flag bits above it are ignored;
                // for example a level of 0x21 masks to 1.
                flag = (permissionInfo.protectionLevel & 0xF) == 1;
            }
            return flag;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            flag = Settings.Secure.getInt(context.getContentResolver(), "oem_installed_apps_runtime_permission_enable") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }
}
