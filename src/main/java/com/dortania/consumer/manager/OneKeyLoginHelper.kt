/*
 * Wraps the one-key login SDK in a singleton. initSdk turns on debug mode and initializes the SDK,
 * and fetchPhoneInfo chains a phone-info prefetch into a login-auth request. The caller gets back
 * a string map. A successful prefetch result is stored under SHANYAN_PHONEINFO, so later fetches
 * read it back and skip the SDK prefetch. On failure the caller gets an empty string or map, after
 * a toast chosen by error code if isShowToast is set.
 */
package com.dortania.consumer.manager

import android.text.TextUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.JsonUtils
import com.chuanglan.shanyan_sdk.PrefetchPointInfo
import com.dortania.consumer.base.ConsumerApplicationLike
import com.dortania.consumer.bean.LoginTokenBean
import com.dortania.consumer.bean.ShanYanPhoneInfoBean
import com.dortania.core.cores.utils.CorePersistenceUtil
import com.dortania.core.cores.utils.CoreToast
import com.dortania.core.cores.utils.LogUtil
import com.evmedor.full.PointTracker

/**
 * 闪验One_Key_Login一键登录
 */
object OneKeyLoginHelper {
    /**
     * Being lazy, getInstance is first called on the first read of loginManager, not when the
     * object is loaded.
     */
    private val loginManagerLazy = lazy {
        OneKeyLoginManager.getInstance()
    }

    private val loginManager: OneKeyLoginManager
        get() = loginManagerLazy.value


    /**初始化SDK**/
    @JvmStatic
    fun initSdk() {
        // The debug flag is set before init is called.
        loginManager.setDebug(ConsumerApplicationLike.isDebug)
        loginManager.init(ConsumerApplicationLike.getAppContext(),
            "YOUR_SHANYAN_APP_ID"
        ) { code, result -> onInitResult(code, result) }
    }

    /**请求phoneInfo,然后请求登录token**/
    @JvmStatic
    fun fetchPhoneInfo(
        isShowToast: Boolean,
        success: (result: Map<String, String>) -> Unit
    ) =
        loadPhoneInfo(isShowToast) {
            // An empty string means the prefetch failed, so the caller gets an empty map and no
            // auth request is made.
            if (TextUtils.isEmpty(it)) {
                success(HashMap())
            } else {
                requestLoginAuth(isShowToast, it, success)
            }
        }

    /**请求登录 auth**/
    private fun requestLoginAuth(
        isShowToast: Boolean, phoneInfo: String,
        success: (result: Map<String, String>) -> Unit
    ) =
        loginManager.loginAuth { code, result ->
            onLoginAuthResult(isShowToast, success, phoneInfo, code, result)
        }

    /**登录 auth 结果**/
    private fun onLoginAuthResult(
        isShowToast: Boolean, success: (result: Map<String, String>) -> Unit,
        phoneInfo: String, code: Int, result: String?
    ) {
        LogUtil.e("VVV", "获取手机号 Token：code=$code")
        //返回1000时，成功获取到token
        if (code != 1000) {
            if (isShowToast)
                showErrorToast(code)
            return success(HashMap())
        }
        // Both beans are read below through safe calls, so a null bean only leaves out its keys.
        val loginTokenBean = JsonUtils.fromJson(result, LoginTokenBean::class.java)

        val infoBean =
            JsonUtils.fromJson(phoneInfo, ShanYanPhoneInfoBean::class.java)
        // Only non-empty values become entries, so the map holds zero to four of token,
        // protocolName, number and protocolUrl. For example, a token with an empty phone number
        // and no protocol fields gives a map with only the token.
        val data = buildMap<String, String> {
            loginTokenBean?.token?.let {
                if (it.isNotEmpty()) {
                    this["token"] = it
                }
            }
            infoBean?.let {
                it.protocolName?.let { name ->
                    if (name.isNotEmpty()) {
                        this["protocolName"] = name
                    }
                }

                it.number?.let { mobile ->
                    if (mobile.isNotEmpty()) {
                        this["number"] = mobile
                    }
                }

                it.protocolUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        this["protocolUrl"] = url
                    }
                }

            }
        }
        return success(data)
    }

    /**初始化结果**/
    private fun onInitResult(code: Int, result: String?) {
        LogUtil.e("VVV", "初始化code=$code result=$result")
    }


    /**显示错误码对应的提示消息**/
    private fun showErrorToast(code: Int) {
        // Code 1011 returns without showing any toast.
        if (code == 1011)
            return
        // A known code gets its message plus the manual-entry hint; 1007, for example, gives the
        // network failure text. An unknown code gets the generic failure text.
        val errorMsg = errorMessages[code]
        if (errorMsg != null) {
            CoreToast.showToast("$errorMsg,请手动输入")
        } else {
            CoreToast.showToast("请求失败,请手动输入")
        }
    }

    private val errorMessages = mapOf(
        1001 to "运营商通道关闭",
        1002 to "运营商信息获取失败",
        1003 to "一键登录获取token失败",
        1005 to "预取号请求失败",
        1006 to "无法识别sim卡或没有sim卡",
        1007 to "网络请求失败",
        1008 to "数据流量不稳定",
        1014 to "闪验SDK内部异常",
        1019 to "其他错误",
        1020 to "非三大运营商",
        1023 to "初始化、预取号失败",
        1031 to "请求过于频繁",
        1032 to "用户禁用",
        2003 to "本机号校验返回失败"
    )


    /** 预取号**/
    private fun loadPhoneInfo(isShowToast: Boolean, success: (result: String) -> Unit) {
        // Any non-empty stored string is reused as is, so the SDK prefetch runs only while nothing
        // is stored under this key.
        val cache = CorePersistenceUtil.getParam("SHANYAN_PHONEINFO", "") as String
        if (cache.isNotEmpty()) {
            return success(cache)
        } else {
            loginManager.getPhoneInfo { code, result ->
                onPhoneInfoResult(isShowToast, success, code, result)
            }
        }
    }

    /**预取号结果**/
    private fun onPhoneInfoResult(
        isShowToast: Boolean, success: (result: String) -> Unit, code: Int, result: String?
    ) = runCatching {
        LogUtil.e("VVV", "预取号：code=$code result=$result")
        // Each prefetch result is recorded with its code before the branch below, whether or not
        // it succeeded.
        PointTracker.getInstance()
            .recordBlockEvent("shan_yan_info", "", 2, 1, PrefetchPointInfo(code))

        // Only 1022 counts as success. The result is stored before success is called, so the next
        // fetchPhoneInfo reads it from the cache.
        if (code == 1022) {
            //当返回1022时预取号成功，可以调用  一键登录API  来进行授权登录
            if (result != null) {
                CorePersistenceUtil.setParam("SHANYAN_PHONEINFO", result)
                success(result)
            }
        } else {
            if (isShowToast)
                showErrorToast(code)
            // Other codes pass an empty string, which fetchPhoneInfo turns into an empty map.
            success("")
        }

    }.getOrElse {
        // An exception thrown anywhere in the block ends here, and it also yields an empty string.
        success("")
        it.printStackTrace()
    }

}
