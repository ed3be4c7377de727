package com.dortania.newcore.binding.bindviewmodel

import com.dortania.newcore.binding.base.ViewModelBaseFragment
import java.util.WeakHashMap

/**
 * Calls a fragment collects and runs against its lifecycle when its view is created.
 */
interface FragmentBindCall {

    fun addBindCall(info: CallBindVM) {
        synchronized(calls) {
            calls.getOrPut(this) { ArrayList() }.add(info)
        }
    }

    fun bind(fragment: ViewModelBaseFragment) {
        val pending = synchronized(calls) { calls[this]?.toList() } ?: return
        pending.forEach { it.bindCall(fragment.lifecycle) }
    }

    companion object {
        private val calls = WeakHashMap<FragmentBindCall, MutableList<CallBindVM>>()
    }
}
