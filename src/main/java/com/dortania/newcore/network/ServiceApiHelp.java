package com.dortania.newcore.network;

import com.dortania.core.cores.services.CoreServiceMediator;

import java.lang.reflect.Method;

/**
 * Finds the API interface and method of an api name among the HTTP services that the service
 * mediators register.
 */
public class ServiceApiHelp {

    public static RequestInfo getApiClassNameForMethodName(String api) {
        Object service = CoreServiceMediator.getHttpServiceApiByMethod(api);
        if (service != null) {
            // the registered service is a proxy: its API is the interface that declares the method
            for (Class<?> apiClass : service.getClass().getInterfaces()) {
                for (Method method : apiClass.getMethods()) {
                    if (method.getName().equals(api)) {
                        RequestInfo requestInfo = new RequestInfo();
                        requestInfo.setApiClass(apiClass);
                        requestInfo.setRequestMethod(method);
                        return requestInfo;
                    }
                }
            }
        }
        throw new IllegalArgumentException("No api method named " + api);
    }
}
