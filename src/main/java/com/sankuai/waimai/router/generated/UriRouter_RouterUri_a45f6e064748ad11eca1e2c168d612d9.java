/*
 * Registers two routes under scheme "ttpaicon" and host "consumer", "/jump_url" and "/home", each
 * mapped to an activity by its class name as a string. The compiler cannot check those names.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriRouter_RouterUri_a45f6e064748ad11eca1e2c168d612d9 implements IUriAnnotationInit
{

    @Override
    public void init(UriAnnotationHandler handler)
    {
        handler.register("ttpaicon", "consumer", "/jump_url", "com.dortania.consumer.controller.web.CommonActivity", true);
        handler.register("ttpaicon", "consumer", "/home", "com.dortania.consumer.controller.home.TabHomeActivity", true);
    }
}
