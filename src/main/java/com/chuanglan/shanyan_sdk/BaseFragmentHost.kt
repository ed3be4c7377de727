/*
 * Base for lifecycle-callback hosts that open a fragment through the facade's startFragment. A
 * host is not allowed and has an empty description unless a subclass overrides these.
 */
package com.chuanglan.shanyan_sdk

import android.content.Context
import android.os.Bundle

abstract class BaseFragmentHost : LifecycleCallbacks {
    private var enabled: Boolean = true

    fun launchFragment(fragmentClass: Class<out Fragment>, context: Context?, args: Bundle?, opaque: Boolean) {
        DokitFacade.startFragment(fragmentClass, context, args, opaque)
    }

    open fun isAllowed(): Boolean = false

    open fun getDescription(): String = ""
}
