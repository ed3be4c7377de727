/*
 * Derives a device identifier by joining the Android ID, the build serial and a UUID built from
 * build properties with "|", hashing the result with SHA-1 and returning it as uppercase hex.
 * getDeviceId drives the flow. The private helpers return an empty string or empty bytes on
 * failure, so a failed source is dropped from the join rather than aborting it. When nothing
 * usable remains, a random dash-free UUID is returned, and it differs on every call.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * Each byte is masked to 0..255 and padded to two hex digits, e.g. byte -1 gives "ff" and 10
     * gives "0a", so a 20-byte SHA-1 digest becomes 40 characters; an empty array yields an empty
     * string.
     */
    private static String toHexString(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xff);
            if (hex.length() == 1)
                buf.append("0");
            buf.append(hex);
        }
        return buf.toString().toUpperCase(Locale.CHINA);
    }





    /**
     * Returns null if the setting is absent and an empty string if the lookup throws; getDeviceId
     * treats both as missing.
     */
    private static String getAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return androidId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * 将android_id、序列号和硬件信息拼接后做SHA1，得到设备ID；无法生成时返回随机UUID。
     *
     * @return 设备ID
     */
    public static String getDeviceId(Context context) {
        // Browse-only mode short-circuits to a fixed constant without reading any device data.
        if (HttpConfig.isAppBrowseOnly()) {
            return "999999999";
        }
        StringBuilder sbDeviceId = new StringBuilder();
        String androidId = getAndroidId(context);
        String serial = getSerial();
        // getHardwareUuid returns either a UUID string or an empty string and never null, so
        // replace cannot hit null here.
        String hardwareUuid = getHardwareUuid().replace("-", "");
        // Only non-empty parts are appended, e.g. Android ID "a1" and serial "s2" give "a1|s2|"
        // followed by the 32 hex digits of the hardware UUID.
        if (androidId != null && androidId.length() > 0) {
            sbDeviceId.append(androidId).append("|");
        }
        if (serial != null && serial.length() > 0) {
            sbDeviceId.append(serial).append("|");
        }
        if (hardwareUuid != null && hardwareUuid.length() > 0) {
            sbDeviceId.append(hardwareUuid);
        }
        // An empty digest from sha1 turns into an empty hex string, which falls through to the
        // random UUID below.
        if (sbDeviceId.length() > 0) {
            try {
                byte[] sha1 = sha1(sbDeviceId.toString());
                String hexStr = toHexString(sha1);
                if (null != hexStr && hexStr.length() > 0) {
                    return hexStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }


    /**
     * 获取硬件信息作为唯一标识
     *
     * @return 硬件唯一标识
     */
    private static String getHardwareUuid() {
        try {
            // Each appended digit is a property length modulo 10, e.g. a BOARD of 7 characters
            // appends 7, giving a fixed prefix plus eight digits; the returned UUID takes its two
            // 64-bit halves from the sign-extended hashCodes of that string and of SERIAL.
            String m_szDevIDShort = "1234567";
            // 获得设备硬件名称
            m_szDevIDShort += Build.BOARD.length() % 10;
            // 获得设备品牌
            m_szDevIDShort += Build.BRAND.length() % 10;
            // 获得设备名称
            m_szDevIDShort += Build.DEVICE.length() % 10;
            // 获得设备硬件信息
            m_szDevIDShort += Build.HARDWARE.length() % 10;
            // 获得系统版本号信息
            m_szDevIDShort += Build.ID.length() % 10;
            // 获得设备型号
            m_szDevIDShort += Build.MODEL.length() % 10;
            // 获得产品名称
            m_szDevIDShort += Build.PRODUCT.length() % 10;
            // 获得设备序列号
            m_szDevIDShort += Build.SERIAL.length() % 10;
            // 以拼接串和序列号的哈希值生成UUID
            return new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private static byte[] sha1(String content) {
        try {
            // Any failure, such as a missing algorithm or encoding, is swallowed and an empty byte
            // array is returned instead of an exception.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.reset();
            md.update(content.getBytes("UTF-8"));
            return md.digest();
        } catch (Exception e) {
        }
        return "".getBytes();
    }

    private static String getSerial() {
        String serial = "";
        try {
            // If reading the field throws, the empty default is kept.
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }
}
