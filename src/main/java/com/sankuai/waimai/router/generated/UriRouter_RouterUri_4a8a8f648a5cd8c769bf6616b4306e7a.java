/*
 * Registers two routes that map a scheme, host and path to an activity class name, so URI
 * navigation can open the home tab screen or the common web screen.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class UriRouter_RouterUri_4a8a8f648a5cd8c769bf6616b4306e7a implements IUriAnnotationInit {

  @Override
  public void init(UriAnnotationHandler handler) {
    handler.register("ttpaicon", "consumer", "/home", "com.dortania.consumer.controller.home.TabHomeActivity", true);
    handler.register("ttpaicon", "consumer", "/jump_url", "com.dortania.consumer.controller.web.CommonActivity", true);
  }
}
