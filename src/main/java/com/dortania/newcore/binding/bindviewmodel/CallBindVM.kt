/*
 * Contract for objects that bind to a Lifecycle through bindCall.
 */
package com.dortania.newcore.binding.bindviewmodel

import androidx.lifecycle.Lifecycle

interface CallBindVM {

    fun bindCall(lifecycle: Lifecycle)
}
