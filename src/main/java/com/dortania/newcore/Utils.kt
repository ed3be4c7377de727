/*
 * Resolves a view's LifecycleOwner, preferring the one set on its data binding over its context.
 */
package com.dortania.newcore

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

object Utils {
    fun findLifecycleOwner(view: View): LifecycleOwner? {
        val dataBinding = DataBindingUtil.getBinding<ViewDataBinding>(view)
        var owner = dataBinding?.lifecycleOwner

        // Falls back to the context, as with an Activity; stays null if the context is not an
        // owner.
        if (owner == null) {
            val context = view.context
            if (context is LifecycleOwner) {
                owner = context
            }
        }

        return owner
    }
}
