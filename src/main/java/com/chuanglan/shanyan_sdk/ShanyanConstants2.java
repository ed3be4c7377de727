/*
 * Declares a final class with no fields or methods, so it holds no constants.
 */
package com.chuanglan.shanyan_sdk;

public final class ShanyanConstants2 {
}
