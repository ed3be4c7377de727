/*
 * Stand-in for WMRouter's IUriAnnotationInit (WMRouter is not served): a generated route table
 * that registers its routes with the handler.
 */
package com.sankuai.waimai.router.common;

public interface IUriAnnotationInit {
    void init(UriAnnotationHandler handler);
}
