/*
 * Subclass of TransitionBase that declares no members of its own.
 */
package com.chuanglan.shanyan_sdk;

public class FloatingKitInfo extends TransitionBase {
}
