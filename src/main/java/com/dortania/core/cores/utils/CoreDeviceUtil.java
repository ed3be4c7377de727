/*
 * Helpers that read device and app facts from Android services: package version info from the
 * PackageManager, telephony identifiers, every Build field dumped by reflection, mobile and Wi-Fi
 * connection state, and random UUIDs without hyphens. Each method queries the system on its own.
 * The only shared state is two static service fields: the network check caches one, and the
 * phone-number lookup reassigns the other. getDeviceId falls back to a UUID built from hashes of
 * telephony and Settings identifiers when the telephony ID is null or empty.
 */
package com.dortania.core.cores.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 *
 * ------------------------------------------
 * APP信息的获取
 * ------------------------------------------
 *
 */
public class CoreDeviceUtil {

    /**
     * Filled lazily by the first isNetworkAvailable call and reused afterwards, so the Context
     * passed to later calls is not consulted for it.
     */
    public static ConnectivityManager manager;
    /**
     * Reassigned on every getNativePhoneNumber call; no other shown method reads it.
     */
    public static TelephonyManager telephonyManager;

    public CoreDeviceUtil() {

    }

    /**
     * 获取App版本号
     *
     * @return versionCode
     */
    public int getAppVersionCode(Context context) {
        // Unlike the other helpers, this needs a CoreDeviceUtil instance; it stays 0 when the
        // package lookup throws, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    /**
     * 获取手机IMEI号
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        String imei = null;
        // Without READ_PHONE_STATE granted, the telephony service is never queried and null is
        // returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        }
        return imei;
    }

    /**
     * 获取手机型号和SDK版本信息
     *
     * @return
     */
    public static String getMobileInfo() {
        return getMobileInfoFix("\n");
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMobileInfoFix(String connector) {
        // Appends name=value for each static field of Build, each followed by connector unless
        // connector is empty.
        StringBuffer mobileInfo = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                // The fields are static, hence the null receiver; a null field value throws here,
                // and the catch below returns whatever was built so far.
                String value = field.get(null).toString();
                // The 512-byte check runs before each append, so the last entry can push the total
                // past 512; once it is at or over 512, the remaining fields are skipped but the
                // loop keeps running. Example: at 500 bytes a 40-byte entry is still added, giving
                // 540, and nothing after it.
                if (mobileInfo.toString().getBytes().length < 512) {
                    mobileInfo.append(name + "=" + value);
                    if (!TextUtils.isEmpty(connector)) {
                        mobileInfo.append(connector);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileInfo.toString();
    }

    /**
     * 检查网络状态(2g/3g/wap/wifi)
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        if (manager == null) {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        // Mobile is read first, but either network being connected or still connecting yields
        // true.
        NetworkInfo.State gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                .getState();
        NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        if (gprs == NetworkInfo.State.CONNECTED || gprs == NetworkInfo.State.CONNECTING) {
            return true;
        } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            return true;
        }
        return false;
    }

    /**
     * 清除 -(非 - 字符)
     *
     * @return
     */
    public static String newRandomUUID() {
        String uuidRaw = UUID.randomUUID().toString();
        // Removing the four hyphens turns the 36-character form into 32 hex digits.
        return uuidRaw.replaceAll("-", "");
    }

    /**
     * 获取PackageInfo版本信息
     *
     * @return 版本信息
     */
    public static String getVersionInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // The result begins with a space, e.g. " Version:1.2 Build:12"; any lookup failure
            // falls through to the fixed fallback text.
            return " Version:" + pi.versionName + " Build:" + pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "版本号未知";
    }


    /**
     * 获取应用的版本号
     *
     * @param context
     * @return 版本号
     */
    public static String getVersionAll(Context context) {
        String version;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // versionName is returned as is, so it is null when the package declares none; only an
            // exception switches to the fallback text.
            version = packageInfo.versionName;
            LogUtil.e("version code", version);

        } catch (Exception e) {
            e.printStackTrace();
            version = "版本号未知";
        }
        return version;
    }


    /**
     * @return 当前手机绑定的手机号码
     */
    public static String getNativePhoneNumber(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String NativePhoneNumber = telephonyManager.getLine1Number();
        return NativePhoneNumber;
    }

    private static String getPhoneUUID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice, tmSerial, androidId;
        // Concatenating with "" turns a null identifier into the text "null", so hashCode never
        // sees null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The Android ID hash fills the high 64 bits, and the device ID hash shifted into the
        // upper half combined with the SIM serial hash forms the low 64 bits, so the same three
        // identifiers always give the same UUID string.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = deviceUuid.toString();
        return uniqueId;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        //因为某些机型获取不到DeviceId, 这里兼容一下
        if (deviceId != null && !"".equals(deviceId)) {
            return deviceId;
        }
        // Reached when the telephony ID is null or empty.
        return getPhoneUUID(context);
    }

}
