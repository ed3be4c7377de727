/*
 * Registers three URI routes under one scheme and host, mapping /home, /jump_url and /map to
 * activity class names given as strings. Each registration also passes true.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriAnnotationInit_4a8a8f648a5cd8c769bf6616b4306e7a implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        handler.register("ttpaicon", "consumer", "/home", "com.dortania.consumer.controller.home.TabHomeActivity", true);
        handler.register("ttpaicon", "consumer", "/jump_url", "com.dortania.consumer.controller.web.CommonActivity", true);
        handler.register("ttpaicon", "consumer", "/map", "com.dortania.consumer.controller.map.CommonMapActivity", true);
    }
}
