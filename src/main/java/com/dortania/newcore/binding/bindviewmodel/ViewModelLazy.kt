/*
 * Implements Lazy by getting the ViewModel from ViewModelProvider on the first read and caching
 * it. When isLazy returns true, that first read also gives it the registry owner, adds it as a
 * lifecycle observer and sets it as binding variable br. When isLazy returns false, init instead
 * waits for onCreate of lifecycle() to create it and do the same wiring, following the view
 * lifecycle LiveData when one is given.
 */
package com.dortania.newcore.binding.bindviewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.dortania.core.cores.utils.LogUtil
import com.dortania.newcore.binding.base.NewBaseViewModel
import com.dortania.newcore.binding.viewmodelactivityresult.ActivityHelperRegistryOwner
import kotlin.reflect.KClass

//获取viewmodel
class ViewModelLazy<VM : NewBaseViewModel<*>>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory,
    private val lifecycle: () -> Lifecycle,
    private val br: () -> Int,
    private val binding: (() -> ViewDataBinding?)?,
    private val registryOwner: () -> ActivityHelperRegistryOwner,
    private val fragmentLifecycle: (() -> LifecycleOwner)? = null,
    private val fragmentLifecycleLiveData: (() -> LiveData<LifecycleOwner>)? = null,
    private val isLazy: () -> Boolean
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM get() {
        var value = cached
        if (value == null) {
            //获取viewmodel工厂
            val factory = factoryProducer()
            val store = storeProducer()
            //获取viewmodel
            value = ViewModelProvider(store, factory).get(viewModelClass.java)
            // Cached before the wiring below, so the nested this.value read returns this instance
            // instead of creating it again.
            cached = value
            if (isLazy()) {
                //初始化以后就直接绑定
                value.activityHelperRegistryOwner = registryOwner()
                // The fragment view lifecycle, when supplied, takes precedence over the host
                // lifecycle.
                val vLifecycle = fragmentLifecycle?.invoke()?.lifecycle ?: lifecycle()
                vLifecycle.apply {
                    addObserver(value!!)
                }
                binding?.invoke()?.setVariable(br(), this.value)
                LogUtil.e("ViewModelLazy","ViewModel -> ${cached?.javaClass?.canonicalName} -> ${cached}")
            }
        }
        return value
    }

    override fun isInitialized(): Boolean {
        return cached != null
    }

    init {
        // In eager mode, creation is deferred to the host's onCreate rather than to the first
        // property read.
        if (!isLazy()) {
            // Runs for each view LifecycleOwner the LiveData emits, so every new view lifecycle
            // gets the ViewModel as an observer and the binding variable is set again.
            val fragmentObserver = Observer<LifecycleOwner> { t ->
                t.lifecycle.addObserver(this@ViewModelLazy.value)
                binding?.invoke()?.setVariable(br(), this@ViewModelLazy.value)
            }
            lifecycle().addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    //触发懒加载
                    this@ViewModelLazy.value
                    (fragmentLifecycle != null).apply {
                        fragmentLifecycleLiveData?.invoke()?.observeForever(fragmentObserver)

                    }
                    //设置ActivityHelperRegistryOwner并绑定生命周期
                    this@ViewModelLazy.value.run {
                        activityHelperRegistryOwner = registryOwner()
                        // When view LiveData is present, binding and observing are left to
                        // fragmentObserver; otherwise they are done once here on the host
                        // lifecycle.
                        if (fragmentLifecycleLiveData == null) {
                            binding?.invoke()?.setVariable(br(), this@ViewModelLazy.value)
                            lifecycle().addObserver(this@ViewModelLazy.value)
                        }
                    }
                    // Stops observing when there is no forever-observer to remove at destroy.
                    if (fragmentLifecycleLiveData == null) lifecycle().removeObserver(this)
                    LogUtil.e("ViewModelLazy","ViewModel -> ${cached?.javaClass?.canonicalName} -> ${cached}")
                }

                // Drops the forever observer so the LiveData no longer holds this delegate after
                // destroy.
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    //移除onCreate中注册的观察者
                    fragmentLifecycleLiveData?.invoke()?.removeObserver(fragmentObserver)
                }
            })
        }
    }

}
