/*
 * Exchanges a WeChat authorization code for an access token and uses it to fetch the user's
 * profile. The profile is reported as an event together with the login state, and then the WeChat
 * login screen is opened carrying that profile.
 */
package com.dortania.consumer.usecase

import android.content.Intent
import com.chuanglan.shanyan_sdk.AppInitInfoStore
import com.dortania.consumer.base.ConsumerApplicationLike
import com.dortania.consumer.controller.wechatlogin.WeChatLoginActivity
import com.dortania.consumer.tools.http.WxRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WxLoginUseCase {
    private fun doLogin(code: String, state: String?) {
        //协程发起网络请求，获取微信用户信息
        GlobalScope.launch(Dispatchers.Main) {
            // Both network calls run on the IO dispatcher. The block yields the user info, or null
            // when the token request returned null, and in that case nothing after it runs.
            withContext(Dispatchers.IO) {
                val wxRequest = WxRequest()
                val tokenResponse = wxRequest.requestAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code")
                if (tokenResponse != null) {
                    wxRequest.requestUserInfo(tokenResponse.access_token, tokenResponse.openid)
                } else {
                    null
                }
            }?.let {
                // The state is written into the event map even when it is null.
                val map = it.toMap()!!.apply {
                    this["state"] = state
                }
                AppInitInfoStore.onEvent("wechat_login_event", map)
                // The WeChat account is then bound to a phone number on the phone-binding screen.
                val context = ConsumerApplicationLike.getAppContext()
                // The app context is not an activity, so the new-task flag is needed to start an
                // activity from it.
                context.startActivity(Intent(context, WeChatLoginActivity::class.java)
                    .putExtra("PersonInfoReponse", it).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
    /**
     * Returns at once, because the request runs in a coroutine.
     */
    fun login(code: String, state: String?) {
        doLogin(code, state)
    }
}
