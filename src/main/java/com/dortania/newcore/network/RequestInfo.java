/*
 * Pairs the service class and method that ServiceApiHelp resolves for an api name.
 * CommonDataLoader gets an instance of apiClass from HttpManager and invokes requestMethod on it
 * by reflection.
 */
package com.dortania.newcore.network;

import java.lang.reflect.Method;

public class RequestInfo {

    /**
     * 反射请求类
     */
    private Class apiClass;
    /**
     * 反射对象执行方法
     */
    private Method requestMethod;

    public Class getApiClass() {
        return apiClass;
    }

    public Method getRequestMethod() {
        return requestMethod;
    }

    public void setApiClass(Class apiClass) {
        this.apiClass = apiClass;
    }

    public void setRequestMethod(Method requestMethod) {
        this.requestMethod = requestMethod;
    }
}
