/*
 * Requests version info for the current version and applies the answer in VersionListener. A patch
 * entry, when present, starts a patch check, and a non-empty init-config string is stored.
 * checkVersion is the only public method and forwards to the private request.
 */
package com.chuanglan.shanyan_sdk

import android.text.TextUtils
import com.dortania.consumer.base.BaseServiceParams
import com.dortania.consumer.bean.VersionJson
import com.dortania.consumer.service.api.ConsumerHttpListener
import com.dortania.newcore.patchmanager.PatchManager
import com.dortania.newcore.patchmanager.base.CommonApplicationLike

//拉取版本信息：补丁与初始化配置
class VersionChecker {

    private fun fetchVersionInfo() {
        ServiceFactory.getService().getVersionInfo(BaseServiceParams.version())
            .launch(this, VersionListener())
    }
    fun checkVersion() {
        fetchVersionInfo()
    }

    class VersionListener : ConsumerHttpListener<VersionJson, Any>() {

        override fun onSuccess(data: VersionJson?) {
            super.onSuccess(data)
            // 非空校验
            data ?: return
            data.mobilePatch?.let {
                //补丁
                val patchManager = PatchManager(CommonApplicationLike.context, "dealer")
                try {
                    // A failure to set the channel as the UUID is printed and ignored, so the
                    // patch check below still runs.
                    patchManager.setUUID(AppInfo.getChannel())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                patchManager.startCheck(it)
            }
            //应用初始化配置
            if(!TextUtils.isEmpty(data.appInitInfo)){
                val apmConfig = data.appInitInfo
                AppInitInfoStore.save(apmConfig)
            }
        }

        override fun onError(code: Int, data: Any?, message: String?) {

        }

    }
}
