/*
 * Static helpers that share no state between calls. The DNS path runs from the application context
 * held by EmulatorUtil, through the Wi-Fi manager's DHCP info and intToIp, into one joined string
 * that isDnsBlocked tests against fixed prefixes. Field-map keys are rewritten through
 * replacePipes, and the other helpers give null-tolerant emptiness checks, comma splitting and
 * whole-stream reading.
 */
package com.evmedor.full;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.FieldMapEntry;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.utils.EmulatorUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {
    private static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Gives each non-null entry a new field map in which every '|' in a key becomes ','; null or
     * empty keys are dropped. Keys that collide after rewriting keep only one value: "a|b" and
     * "a,b" both become "a,b", and whichever the source map yields last wins.
     */
    public static void normalizeKeys(Map<String, FieldMapEntry> tags){
        if (isMapEmpty(tags)) {
            return;
        }
        for (FieldMapEntry tag : tags.values()) {
            if (tag == null || isMapEmpty(tag.fields)) {
                continue;
            }
            Map<String, String> newTags = new HashMap<>();
            for (Map.Entry<String, String> entry : tag.fields.entrySet()) {
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                newTags.put(replacePipes(entry.getKey()), entry.getValue());
            }
            tag.setFields(newTags);
        }
    }

    /**
     * Returns "dns1;dns2" from the current DHCP info, or "" when no application context is
     * available or the Wi-Fi service is missing; a failure while fetching the context is printed,
     * not thrown.
     */
    public static String getDnsServers() {
        Context context = null;
        try {
            context = EmulatorUtil.getApplication();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(context == null) return "";
        WifiManager wifiService = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiService != null) {
            DhcpInfo dhcpInfo = wifiService.getDhcpInfo();
            return intToIp(dhcpInfo.dns1) + ";" + intToIp(dhcpInfo.dns2);
        }
        return "";
    }

    /**
     * The list is fixed-size and backed by the split array; split drops trailing empty pieces, so
     * "a,b," gives [a, b] while "" gives one empty element.
     */
    static List<String> splitToList(String s) {
        return Arrays.asList(s.split(","));
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >>>= 8) & 0xFF) + "." + ((i >>>= 8) & 0xFF) + "." + ((i >>>= 8) & 0xFF);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A test (debug) build running against the production server, by the "environment" setting of
     * res/raw/environment_config: the points it stores are of no use there.
     */
    public static boolean isTestBuildInProduction() {
        return PointTracker.getInstance().debug && "production".equals(HttpConfig.readSetting("environment"));
    }

    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Returns true when there is no DNS string, when it contains the listed address, or when it
     * starts with none of the listed prefixes. The prefix checks only ever see dns1 because it
     * leads the string, while the contains check also matches dns2.
     */
    public static boolean isDnsBlocked(){
        String dns = getDnsServers();
        if(TextUtils.isEmpty(dns)) return true;
        if(dns.contains("172.16.2.45")){
            return true;
        }
        return !(  dns.startsWith("172.16.2")
                || dns.startsWith("10.29.242")
                || dns.startsWith("10.29.249")
                || dns.startsWith("172.16.10"));
    }

    /**
     * Copies in 10 KB chunks until read returns -1, then closes the caller's stream, so that
     * stream cannot be reused.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024 * 10];
        int count = -1;
        while ((count = is.read(data)) != -1) {
            outputStream.write(data, 0, count);
        }
        is.close();
        byte[] byteArray = outputStream.toByteArray();
        outputStream.close();
        return byteArray;
    }

    public static String replacePipes(String key) {
        if (key != null) {
            key = key.replace("|", ",");
        }
        return key;
    }

}
