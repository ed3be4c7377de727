package com.dortania.core.cores.services;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the old request path (TaskManager.doTask(cmd)): for a method name it finds the
 * request factory (a static method of a registered mediator class, its arguments named by
 * Field_Method_Parameter_Annotation) and the API method of the same name on a registered HTTP
 * service. Mediators and services are registered by the application's init hooks.
 */
public class CoreServiceMediator {

    private static final List<Class<? extends CoreServiceMediator>> serviceMediators = new CopyOnWriteArrayList<>();
    private static final List<Object> httpServiceApis = new CopyOnWriteArrayList<>();

    public static void addServiceMediator(Class<? extends CoreServiceMediator> mediator) {
        if (!serviceMediators.contains(mediator)) {
            serviceMediators.add(mediator);
        }
    }

    public static void addHttpServiceApi(Object serviceApi) {
        if (!httpServiceApis.contains(serviceApi)) {
            httpServiceApis.add(serviceApi);
        }
    }

    /**
     * The mediator class mapped to its static factory method named methodName, or null.
     */
    public static HashMap<Class<?>, Method> getServiceMediatorAndMethodByMethod(String methodName) {
        for (Class<? extends CoreServiceMediator> mediator : serviceMediators) {
            for (Method method : mediator.getMethods()) {
                if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())) {
                    HashMap<Class<?>, Method> result = new HashMap<>();
                    result.put(mediator, method);
                    return result;
                }
            }
        }
        return null;
    }

    public static Method getApiMethodByName(String methodName) {
        for (Object api : httpServiceApis) {
            Method method = findApiMethod(api, methodName);
            if (method != null) {
                return method;
            }
        }
        return null;
    }

    public static Object getHttpServiceApiByMethod(String methodName) {
        for (Object api : httpServiceApis) {
            if (findApiMethod(api, methodName) != null) {
                return api;
            }
        }
        return null;
    }

    private static Method findApiMethod(Object api, String methodName) {
        for (Method method : api.getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
}
