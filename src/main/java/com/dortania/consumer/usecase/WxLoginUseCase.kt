package com.dortania.consumer.usecase

import com.chuanglan.shanyan_sdk.AppInitInfoStore
import com.dortania.consumer.tools.http.WxRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxLoginUseCase {
    private fun doLogin(code: String, state: String?) {
        //协程发起网络请求，获取微信用户信息
        GlobalScope.launch(Dispatchers.Main) {
            // Both requests run on IO. The block yields null when no token is returned, which
            // skips the let below, so no event is sent.
            withContext(Dispatchers.IO) {
                val wxRequest = WxRequest()
                val tokenResponse = wxRequest.requestAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                if (tokenResponse != null) {
                    wxRequest.requestUserInfo(tokenResponse.access_token, tokenResponse.openid)
                } else {
                    null
                }
            }?.let {
                // The request's state, possibly null, is added to the user-info map before the
                // event is sent.
                val map = it.toMap()!!.apply {
                    this["state"] = state
                }
                AppInitInfoStore.onEvent("wechat_login_event", map)
            }
        }
    }
    fun login(code: String, state: String?) {
        doLogin(code, state)
    }
}
