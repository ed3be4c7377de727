package com.chuanglan.shanyan_sdk;

/**
 * One service response as the service hook (PointHookRegistry.services().onService()) reports it: the numeric code (getCode), the
 * key (getKey), the body (getBody) and the response params (getResponse).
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

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public Object getBody() {
        return body;
    }

    public Object getResponse() {
        return response;
    }
}
