/*
 * Builds the JSON bodies the analytics SDK reports. buildBaseInfo gathers app, user, device,
 * network and clock fields from the SDK context on every call. Each info builder takes that fresh
 * base, adds its own fields and nests it under one top-level key, such as deviceInfo or
 * behaviourInfo. The event and duration builders make small stand-alone objects that carry no base
 * fields. Each method catches errors and prints their stack trace, so callers get an object back
 * even when some fields are missing.
 */
package com.drarono.ycanalytics.payload;

import android.os.Build;

import com.drarono.ycanalytics.YCPlatformInternal;
import com.drarono.ycanalytics.bean.EventBundle;
import com.drarono.ycanalytics.network.NetworkUtil;
import com.drarono.ycanalytics.utils.DeviceInfo;
import com.drarono.ycanalytics.utils.TagLogger;
import com.drarono.ycanalytics.utils.UserIdUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {
    private TagLogger logger = TagLogger.getInstance(PayloadBuilder.class.getName());

    /**
     * The SDK context is read from the YCPlatformInternal singleton for each field. If any getter
     * or put throws, the catch returns the object with only the fields added so far: a failure in
     * getTeleCarrier, for example, keeps appKey through build and drops every later key.
     */
    public JSONObject buildBaseInfo() {
        JSONObject base = new JSONObject();
        try {
            YCPlatformInternal platform = YCPlatformInternal.getInstance();
            base.put("appKey", DeviceInfo.getAppKey(platform.getSDKContext()));
            base.put("cid", DeviceInfo.getCid(platform.getSDKContext()));
            base.put("userId", UserIdUtil.getUserId(platform.getSDKContext()));
            base.put("model", Build.MODEL);
            base.put("systemVersion", Build.VERSION.RELEASE);
            base.put("scale", DeviceInfo.getScale(platform.getSDKContext()));
            base.put("build", DeviceInfo.getBuild(platform.getSDKContext()));
            base.put("teleCarrier", DeviceInfo.getTeleCarrier(platform.getSDKContext()));
            base.put("connectType", NetworkUtil.getConnectType(platform.getSDKContext()));
            base.put("packageName", DeviceInfo.getPackageName(platform.getSDKContext()));
            // sdk_Version, isJailBreak, appCrack and platform are fixed strings sent with every
            // payload, not values read from the device.
            base.put("sdk_Version", "6");
            base.put("isJailBreak", "0");
            base.put("appCrack", "0");
            base.put("platform", "2");
            base.put("updateTime", DeviceInfo.formatTime(System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return base;
    }

    public JSONObject buildDeviceInfoPayload() {
        JSONObject payload = new JSONObject();
        JSONObject info = buildBaseInfo();
        try {
            payload.put("deviceInfo", info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * The result has the shape {"locationInfo": {base fields..., latitude, longitude}}, and the
     * coordinates are stored as the strings passed in.
     */
    public JSONObject buildLocationInfo(String latitude, String longitude) {
        JSONObject info = buildBaseInfo();
        JSONObject locationInfo = new JSONObject();
        try {
            info.put("latitude", latitude);
            info.put("longitude", longitude);
            locationInfo.put("locationInfo", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locationInfo;
    }

    /**
     * Uses the same nesting as buildLocationInfo, under ThirdPartyLoginInfo. Passing a null
     * userName leaves the key out, because org.json put with a null value removes the mapping.
     */
    public JSONObject buildThirdPartyLoginInfo(String thirdType, String userName) {
        JSONObject info = buildBaseInfo();
        JSONObject locationInfo = new JSONObject();
        try {
            info.put("userName", userName);
            info.put("thirdType", thirdType);
            locationInfo.put("ThirdPartyLoginInfo", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locationInfo;
    }

    public JSONObject buildLoginInfo(String accountType, String userName) {
        JSONObject info = buildBaseInfo();
        JSONObject locationInfo = new JSONObject();
        try {
            info.put("userName", userName);
            info.put("accountType", accountType);
            locationInfo.put("YCLoginInfo", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locationInfo;
    }

    public Object buildBehaviourInfo(JSONArray list) {
        JSONObject info = buildBaseInfo();
        JSONObject behaviourInfo = new JSONObject();
        try {
            info.put("list", list);
            behaviourInfo.put("behaviourInfo", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return behaviourInfo;
    }

    public Object buildTimedEvent(String eventName, Long duration) {
        JSONObject event = new JSONObject();
        try {
            // Converts milliseconds to seconds as a decimal string, so 1500 gives "1.5" and 2000
            // gives "2.0". A null duration fails on unboxing with a NullPointerException, which
            // the JSONException handler does not catch.
            double du = duration / (double) 1000;
            event.put("during", String.valueOf(du));
            event.put("name", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    public Object buildNamedEvent(String eventName) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    public Object buildEventWithBundles(String eventName, List<EventBundle> bundles) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", eventName);
            // Bundle pairs are added after name, so a bundle keyed name replaces the event name,
            // and among duplicate keys the last one wins. A null bundles list throws a
            // NullPointerException out of the method.
            for (int i = 0; i < bundles.size(); i++) {
                event.put(bundles.get(i).getKey(), bundles.get(i).getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return event;
    }

    public Object buildPageDuration(String pageId, long duration) {
        JSONObject pe = new JSONObject();
        try {
            // The page id goes under url, and the duration goes under during in seconds, as in
            // buildTimedEvent.
            pe.put("url", pageId);
            pe.put("during", String.valueOf(duration / (double) 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pe;
    }

    public Object buildDuration(long duration) {
        JSONObject d = new JSONObject();
        try {
            d.put("during", String.valueOf(duration / (double) 1000));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return d;
    }
}
