package com.chuanglan.shanyan_sdk;

import java.util.HashSet;
import java.util.Set;

/**
 * The point tracker's config: the fields copied into each point, the params encoding (g), the
 * uploader's app id (p), pages not tracked (s), service codes not tracked (t), and the exposure
 * (u) and service-response (w) switches. The app fills the public fields before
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
    public Integer paramsEncoding;
    public String darkMode;
    public String ab;
    public String uploadAppId;
    public boolean exposureEnabled;
    public boolean serviceHookEnabled;
    public final Set<Class> ignoredPages = new HashSet<>();
    public final Set<String> blockedCodes = new HashSet<>();

    public String b() {
        return appId;
    }

    public String o() {
        return uid;
    }

    public String q() {
        return userId;
    }

    public String l() {
        return platform;
    }

    public String r() {
        return version;
    }

    public String j() {
        return network;
    }

    public String c() {
        return brand;
    }

    public String k() {
        return osVersion;
    }

    public String m() {
        return province;
    }

    public String d() {
        return city;
    }

    public String f() {
        return district;
    }

    public String i() {
        return longitude;
    }

    public String h() {
        return latitude;
    }

    public String n() {
        return sessionId;
    }

    public void x(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer g() {
        return paramsEncoding;
    }

    public String e() {
        return darkMode;
    }

    public String a() {
        return ab;
    }

    public String p() {
        return uploadAppId;
    }

    public boolean s(Class pageClass) {
        for (Class ignored : ignoredPages) {
            if (ignored.isAssignableFrom(pageClass)) {
                return true;
            }
        }
        return false;
    }

    public boolean t(String code) {
        return blockedCodes.contains(code);
    }

    public boolean u() {
        return exposureEnabled;
    }

    public boolean w() {
        return serviceHookEnabled;
    }
}
