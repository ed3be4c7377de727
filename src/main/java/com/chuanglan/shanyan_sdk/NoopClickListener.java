/*
 * Final ClickBinder.Listener implementation that declares no members of its own.
 */
package com.chuanglan.shanyan_sdk;

public final class NoopClickListener implements ClickBinder.Listener {
}
