/*
 * Extends NewBaseViewModel with a nullable binding reference and position and count fields;
 * onViewBind is an empty hook.
 */
package com.dortania.newcore.binding.base

import androidx.databinding.ViewDataBinding

open class NewBaseItemViewModel<T, R : ViewDataBinding> : NewBaseViewModel<T>() {

    var viewDataBinding: R? = null

    var position: Int = 0

    var count: Int = 0

    fun onViewBind() = Unit
}
