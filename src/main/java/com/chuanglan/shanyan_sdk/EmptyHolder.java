/*
 * Final class that declares no fields or methods, so its instances carry no state.
 */
package com.chuanglan.shanyan_sdk;

public final class EmptyHolder {}
