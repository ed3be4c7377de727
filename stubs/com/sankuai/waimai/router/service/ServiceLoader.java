/*
 * Stand-in for WMRouter's ServiceLoader (WMRouter is not served): the implementations registered
 * for an interface by the generated ServiceInit classes.
 */
package com.sankuai.waimai.router.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceLoader {

    private static final Map<Class<?>, Map<String, Class<?>>> SERVICES = new LinkedHashMap<>();

    public static synchronized void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        Map<String, Class<?>> impls = SERVICES.get(interfaceClass);
        if (impls == null) {
            impls = new LinkedHashMap<>();
            SERVICES.put(interfaceClass, impls);
        }
        impls.put(key, implementClass);
    }

    /** A new instance of each implementation registered for the interface. */
    public static synchronized <T> List<T> load(Class<T> interfaceClass) {
        List<T> result = new ArrayList<>();
        Map<String, Class<?>> impls = SERVICES.get(interfaceClass);
        if (impls != null) {
            for (Class<?> impl : impls.values()) {
                try {
                    result.add(interfaceClass.cast(impl.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + impl.getName(), e);
                }
            }
        }
        return result;
    }
}
