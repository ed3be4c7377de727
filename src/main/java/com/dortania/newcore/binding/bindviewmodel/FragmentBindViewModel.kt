/*
 * Extension functions on ViewModelBaseFragment that return a Lazy ViewModel delegate, which can
 * also hook the ViewModel to a data binding variable and to a lifecycle. Both public helpers only
 * choose where the store, lifecycle and binding come from. They then hand everything to
 * createViewModelLazy, which fills in the default factory and builds a ViewModelLazy with the
 * fragment itself as the registry owner.
 */
package com.dortania.newcore.binding.bindviewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dortania.newcore.binding.base.BaseViewModelFactory
import com.dortania.newcore.binding.base.NewBaseViewModel
import com.dortania.newcore.binding.base.ViewModelBaseFragment
import kotlin.reflect.KClass

/**
 * Scopes the ViewModel to the host activity's store and lifecycle; no binding or view lifecycle is
 * passed, so ViewModelLazy never sets a binding variable for it.
 */
inline fun <reified VM : NewBaseViewModel<*>> ViewModelBaseFragment.bindActivityViewModels(
    noinline  br:()->Int,
    noinline isLazy: () -> Boolean = { true },
    noinline factoryProducer: (() -> BaseViewModelFactory)? = null
) =
    createViewModelLazy(VM::class, { requireActivity().viewModelStore }, { requireActivity().lifecycle }, br,isLazy,factoryProducer =  factoryProducer)

/**
 * Scopes the ViewModel to this fragment and passes its dataBinding plus the view lifecycle owner
 * and its LiveData, so the ViewModel can follow the view's lifecycle rather than the fragment's
 * own.
 */
inline fun <reified VM : NewBaseViewModel<*>> ViewModelBaseFragment.bindViewModels(
    noinline  br:()->Int,
    noinline isLazy: () -> Boolean = { true },
    noinline factoryProducer: (() -> BaseViewModelFactory)? = null
) =
    createViewModelLazy(
        VM::class,
        { viewModelStore },
        { lifecycle },
        br,
        isLazy,
        binding = { dataBinding },
        factoryProducer = factoryProducer,
        fragmentLifecycle = { viewLifecycleOwner },
        fragmentLifecycleLiveData = { viewLifecycleOwnerLiveData }
    )

fun <VM : NewBaseViewModel<*>> ViewModelBaseFragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    lifecycle: () -> Lifecycle,
    br: () -> Int,
    isLazy: () -> Boolean,
    binding: (() -> ViewDataBinding?)? = null,
    factoryProducer: (() -> ViewModelProvider.Factory)? = null,
    fragmentLifecycle: (() -> LifecycleOwner)? = null,
    fragmentLifecycleLiveData: (() -> LiveData<LifecycleOwner>)? = null
): Lazy<VM> {
    // Falls back to the fragment's default factory when no factoryProducer is supplied.
    val factoryPromise = factoryProducer ?: {
        defaultViewModelProviderFactory
    }
    return ViewModelLazy(
        viewModelClass,
        storeProducer,
        factoryPromise,
        lifecycle,
        br,
        binding,
        { this },
        fragmentLifecycle,
        fragmentLifecycleLiveData,
        isLazy
    )
}
