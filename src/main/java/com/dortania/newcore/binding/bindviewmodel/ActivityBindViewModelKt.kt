/*
 * Gives an activity a lazy view-model delegate built from its own store, lifecycle and data
 * binding, passing the br and isLazy lambdas on to ViewModelLazy.
 */
@file:JvmName("ActivityBindViewModelKt")

package com.dortania.newcore.binding.bindviewmodel

import androidx.lifecycle.ViewModelProvider
import com.dortania.newcore.binding.base.NewBaseViewModel
import com.dortania.newcore.binding.base.ViewModelBaseActivity

inline fun <reified VM : NewBaseViewModel<*>> ViewModelBaseActivity.bindViewModels(
    noinline br: () -> Int,
    noinline isLazy: () -> Boolean = { true },
    noinline factoryPromise: (() -> ViewModelProvider.Factory)? = null,
): Lazy<VM> {
    // With no factory given, the activity's default factory is used, read only when the lambda
    // runs.
    val factoryPromise = factoryPromise ?: {
        defaultViewModelProviderFactory
    }
    // Each source is wrapped in a lambda, so the store, lifecycle and binding are read only when
    // ViewModelLazy calls them.
    return ViewModelLazy(VM::class, { viewModelStore }, factoryPromise, { lifecycle }, br, { dataBinding }, { this }, isLazy = isLazy)
}
