/*
 * Exposes a LifecycleOwner's coroutine scope as a static extension property. The scope comes from
 * its Lifecycle and is cancelled when that lifecycle is destroyed.
 */
package com.chuanglan.shanyan_sdk

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

public object LifecycleScopes {
    /**
     * 获取与 [LifecycleOwner] 生命周期对应的协程作用域。
     */
    @JvmStatic
    public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope get() = this.lifecycle.coroutineScope

}
