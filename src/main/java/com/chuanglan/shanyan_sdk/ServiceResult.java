package com.chuanglan.shanyan_sdk;

/**
 * One service response as the service hook (PointHookRegistry.services().B()) reports it: the numeric code (d), the
 * key (a), the body (b) and the response params (c).
 */
public class ServiceResult {
    private final int code;
    private final String key;
    private final Object body;
    private final Object response;

    public ServiceResult(int code, String key, Object body, Object response) {
        this.code = code;
        this.key = key;
        this.body = body;
        this.response = response;
    }

    public int d() {
        return code;
    }

    public String a() {
        return key;
    }

    public Object b() {
        return body;
    }

    public Object c() {
        return response;
    }
}
