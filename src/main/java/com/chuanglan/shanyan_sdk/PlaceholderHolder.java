/*
 * Empty class with no members or behaviour.
 */
package com.chuanglan.shanyan_sdk;

public class PlaceholderHolder {
}
