/*
 * Declares an empty public final class that holds no state or behaviour.
 */
package com.chuanglan.shanyan_sdk;

public final class EmptyHolderA {
}
