/*
 * Final class declared with an empty body and no members.
 */
package com.chuanglan.shanyan_sdk;

public final class SdkConstants {
}
