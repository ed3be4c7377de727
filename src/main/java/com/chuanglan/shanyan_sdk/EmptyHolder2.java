/*
 * Declares an empty final class that has no members and no behavior.
 */
package com.chuanglan.shanyan_sdk;

public final class EmptyHolder2 {

}
