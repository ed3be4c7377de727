/*
 * Stand-in for WMRouter's UriAnnotationHandler (WMRouter is not served): the table of routes,
 * scheme://host/path -> activity class name, filled by the route tables that ServiceLoader holds.
 */
package com.sankuai.waimai.router.common;

import android.net.Uri;

import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.Map;

public class UriAnnotationHandler {

    private static UriAnnotationHandler instance;

    private final Map<String, String> routes = new HashMap<>();

    /** The handler with every route table registered through ServiceLoader. */
    static synchronized UriAnnotationHandler getInstance() {
        if (instance == null) {
            instance = new UriAnnotationHandler();
            for (IUriAnnotationInit init : ServiceLoader.load(IUriAnnotationInit.class)) {
                init.init(instance);
            }
        }
        return instance;
    }

    public void register(String scheme, String host, String path, String className, boolean exported) {
        routes.put(key(scheme, host, path), className);
    }

    /** The activity class name registered for the uri, or null. */
    String find(Uri uri) {
        return routes.get(key(uri.getScheme(), uri.getHost(), uri.getPath()));
    }

    private static String key(String scheme, String host, String path) {
        return scheme + "://" + host + (path == null ? "" : path);
    }
}
