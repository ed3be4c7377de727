/*
 * Plain holder of tracker settings: public fields the app writes directly, getters that return
 * them unchanged, and two lookups over the final sets. Only sessionId also has a setter.
 */
package com.chuanglan.shanyan_sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * The point tracker's config: the fields copied into each point, the params encoding (getParamsEncoding), the
 * uploader's app id (getUploadAppId), pages not tracked (isIgnoredPage), service codes not tracked (isBlockedCode), and the exposure
 * (isExposureEnabled) and service-response (isServiceHookEnabled) switches. The app fills the public fields before
 * PointTracker.start.
 */
public class PointTrackerConfig {
    public String appId;
    public String uid;
    public String userId;
    public String platform;
    public String version;
    public String network;
    public String brand;
    public String osVersion;
    public String province;
    public String city;
    public String district;
    public String longitude;
    public String latitude;
    public String sessionId;
    /**
     * Boxed, so it can be null when the app leaves it unset.
     */
    public Integer paramsEncoding;
    public String darkMode;
    public String ab;
    public String uploadAppId;
    /**
     * Both default to false, so isExposureEnabled and isServiceHookEnabled return false unless the
     * app sets them.
     */
    public boolean exposureEnabled;
    public boolean serviceHookEnabled;
    /**
     * The sets are final but mutable; the app adds to them rather than replacing them.
     */
    public final Set<Class> ignoredPages = new HashSet<>();
    public final Set<String> blockedCodes = new HashSet<>();

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getNetwork() {
        return network;
    }

    public String getBrand() {
        return brand;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getParamsEncoding() {
        return paramsEncoding;
    }

    public String getDarkMode() {
        return darkMode;
    }

    public String getAb() {
        return ab;
    }

    public String getUploadAppId() {
        return uploadAppId;
    }

    /**
     * Matches by subtype: a base class in the set makes every subclass count as ignored, but a
     * subclass in the set does not make its base ignored. The check is a linear scan of the set.
     */
    public boolean isIgnoredPage(Class pageClass) {
        for (Class ignored : ignoredPages) {
            if (ignored.isAssignableFrom(pageClass)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exact string match in a HashSet; a null code matches only if null was added.
     */
    public boolean isBlockedCode(String code) {
        return blockedCodes.contains(code);
    }

    public boolean isExposureEnabled() {
        return exposureEnabled;
    }

    public boolean isServiceHookEnabled() {
        return serviceHookEnabled;
    }
}
