/*
 * Subinterface of BaseHandler that adds no methods of its own.
 */
package com.chuanglan.shanyan_sdk;

public interface SelectionHandler extends BaseHandler {
}
