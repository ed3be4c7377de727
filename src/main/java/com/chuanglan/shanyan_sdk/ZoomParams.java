/*
 * Final class with no members, holding no state or behaviour.
 */
package com.chuanglan.shanyan_sdk;

public final class ZoomParams {
}
