/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.chuanglan.shanyan_sdk;

public final class EmptyPlaceholder {
}
