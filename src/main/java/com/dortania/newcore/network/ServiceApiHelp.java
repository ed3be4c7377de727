package com.dortania.newcore.network;

import com.dortania.core.cores.services.CoreServiceMediator;

import java.lang.reflect.Method;

/**
 * Finds the API interface and method of an api name among those the service mediators register.
 */
public class ServiceApiHelp {

    public static RequestInfo getApiClassNameForMethodName(String api) {
        Method method = CoreServiceMediator.getApiMethodByName(api);
        if (method == null) {
            throw new IllegalArgumentException("No api method named " + api);
        }
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setApiClass(method.getDeclaringClass());
        requestInfo.setRequestMethod(method);
        return requestInfo;
    }
}
