/*
 * A BaseFragmentHost with a fixed name, icon and description that is always allowed; checkActivity
 * decides whether its fragment opens. It runs four checks in order and stops at the first failure,
 * passing that failure's tip string to ToastUtils.u and returning false. The checks are that
 * com.didichuxing.doraemonkit.kit.core.a.i is non-empty, then that PluginConfig's plugin,
 * network-plugin and method-plugin flags are each on. Only when all four pass does it launch the
 * fragment and return true.
 */
package com.chuanglan.shanyan_sdk

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.didichuxing.doraemonkit.R
import com.didichuxing.doraemonkit.util.ToastUtils

class HealthPluginItem : BaseFragmentHost() {
    override fun onInit(context: Context?) {
    }

    override fun getName(): Int {
        return R.string.dk_kit_health
    }

    override fun getIcon(): Int {
        return R.mipmap.dk_health
    }

    override fun isAllowed(): Boolean {
        return true
    }

    override fun getDescription(): String {
        return "dokit_sdk_platform_ck_health"
    }

    override fun checkActivity(activity: Activity): Boolean {
        if (TextUtils.isEmpty(com.didichuxing.doraemonkit.kit.core.a.i)) {
            ToastUtils.u(ResourceHelper.getString(R.string.dk_platform_tip))
            return false
        }
        if (!PluginConfig.pluginEnabled) {
            ToastUtils.u(ResourceHelper.getString(R.string.dk_plugin_close_tip))
            return false
        }
        if (!PluginConfig.networkPluginEnabled) {
            ToastUtils.u(ResourceHelper.getString(R.string.dk_plugin_network_close_tip))
            return false
        }
        if (!PluginConfig.methodPluginEnabled) {
            ToastUtils.u(ResourceHelper.getString(R.string.dk_plugin_method_close_tip))
            return false
        }
        launchFragment(com.didichuxing.doraemonkit.kit.health.c::class.java, activity, null, true)
        return true
    }
}
