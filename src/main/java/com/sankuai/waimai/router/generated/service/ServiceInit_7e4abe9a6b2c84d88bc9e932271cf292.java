/*
 * Adds the URI-route initializer class to the router's ServiceLoader as an implementation of
 * IUriAnnotationInit, keyed by its full class name, passing false as the last argument.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_4a8a8f648a5cd8c769bf6616b4306e7a;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_7e4abe9a6b2c84d88bc9e932271cf292 {
    public static void init() {
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_4a8a8f648a5cd8c769bf6616b4306e7a", UriAnnotationInit_4a8a8f648a5cd8c769bf6616b4306e7a.class, false);
    }
}
