/*
 * Drives a phone-code login for one activity. checkNeedImageCode asks the server whether a human
 * check is needed and then either shows the captcha or calls sendCode directly. The captcha's
 * onValidate stores its validate token and calls sendCode with the phone and codeType held in
 * fields, so those fields must be set before captcha.validate runs; checkImageCode resends the
 * same way after the server accepts a typed image code. sendCode reports 2 on success and 4 on
 * failure through CodeCallback. login2 and saveLoginInfo store the returned session and configure
 * HttpConfig; only login2 also binds the device and finishes the activity.
 */
package com.dortania.consumer.controller.login

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.chuanglan.shanyan_sdk.ServiceFactory
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import com.dortania.consumer.base.BaseServiceParams
import com.dortania.consumer.base.ConsumerApplicationLike
import com.dortania.consumer.bean.response.ImageCodeResult
import com.dortania.consumer.bean.response.LoginResult
import com.dortania.consumer.bean.response.WxInfoResult
import com.dortania.consumer.service.api.ConsumerHttpListener
import com.dortania.core.cores.event.CoreEventCenter
import com.dortania.core.cores.utils.CorePersistenceUtil
import com.dortania.core.cores.utils.CoreToast
import com.dortania.core.cores.utils.LogUtil
import consumer.ttpc.com.httpmodule.config.HttpConfig

class LoginController {
    private var activity: FragmentActivity? = null
    private var imageToken: String? = null
    private var imageCode: String? = null
    private var phone: String? = null
    /**
     * Type from the last sendCode or checkNeedImageCode call. The captcha and image-code resends
     * reuse it, and login2 sends it as the login type.
     */
    private var codeType  = 0
    private var callback: CodeCallback? = null
    private var captcha: Captcha? = null
    /**
     * Set by each captcha pass and never cleared here, so every later sendCode call carries the
     * most recent value.
     */
    private var captchaValidate: String? = null

    /**
     * initCaptcha does not run on this path, so captcha stays null; the captcha branch of
     * checkNeedImageCode then stores the token but shows nothing.
     */
    constructor()

    constructor(activity: FragmentActivity) {
        this.activity = activity
        initCaptcha()
    }

    /**
     * BindDeviceListener only logs a success; nothing else waits on this request.
     */
    fun bindDevice(id: String?) {
        ServiceFactory.getService().bindDeviceToken(BaseServiceParams.bindDeviceToken(id))
            .launch(this, BindDeviceListener())
    }

    fun setImageToken(imageToken: String?) {
        this.imageToken = imageToken
    }

    fun setCallback(callback: CodeCallback) {
        this.callback = callback
    }

    fun getImageToken(): String? {
        return imageToken
    }

    /**
     * Sets the captcha up; a check starts only when checkNeedImageCode asks for one.
     */
    fun initCaptcha() {
        // The captcha id depends on the debug flag. The configuration also turns off tapping
        // outside and hides the close button.
        val config = CaptchaConfiguration.Builder()
            .captchaId(if (ConsumerApplicationLike.isDebug) "YOUR_DEBUG_CAPTCHA_ID" else "YOUR_RELEASE_CAPTCHA_ID")
            .languageType(CaptchaConfiguration.LangType.LANG_ZH_CN)
            .theme(CaptchaConfiguration.Theme.LIGHT)
            .loadingText("安全检测中")
            .touchOutsideDisappear(false)
            .hideCloseButton(true)
            .listener(object : CaptchaListener{
                // On a pass, keep the validate token and resend using the phone and codeType that
                // checkNeedImageCode stored before it showed the captcha.
                override fun onValidate(result: String?, validate: String?, message: String?, info: String?, extra: String?) {
                    captchaValidate = validate
                    sendCode(phone, codeType)
                }

                override fun onCaptchaShow() {

                }

                override fun onClose(closeType: Captcha.CloseType?) {

                }

                override fun onError(code: Int, msg: String?) {

                }
            })
            .build(activity)
        // getInstance supplies the captcha object, and init gives it the listener above, which
        // holds a reference to this controller.
        captcha = Captcha.getInstance()
        captcha?.init(config)
    }

    /**
     * Sends the stored imageToken, imageCode and captchaValidate along with the phone. Phone and
     * type are saved first so that a later captcha or image-code pass can repeat this call.
     */
    fun sendCode(phone: String?, type: Int) {
        this.phone = phone
        codeType = type
        ServiceFactory.getService().getCode(
            BaseServiceParams.getCode(
                phone, imageToken, imageCode, type.toString(),captchaValidate
            )
        ).launch(this, object : ConsumerHttpListener<String?, Any?>() {
            override fun onSuccess(rspData: String?) {
                super.onSuccess(rspData)
                CoreToast.showToast(ConsumerApplicationLike.getAppContext(), rspData)
                // 2 tells the caller that the code went out; the error path below reports 4.
                callback?.onResult(2)
            }

            override fun onError(errCode: Int, errBody: Any?, message: String?) {
                super.onError(errCode, errBody, message)
                callback?.onResult(4)
            }
        })
    }

    /**
     * The typed code is stored so that the resend includes it. The resend uses codeType from the
     * previous call because this method takes no type.
     */
    fun checkImageCode(code: String?, phone: String?) {
        this.phone = phone
        imageCode = code
        ServiceFactory.getService().isImageCodeCorrect(
            BaseServiceParams.isImageCodeCorrect(
                code,
                imageToken
            )
        )
            .launch(this, object : ConsumerHttpListener<String?, Any?>() {
                override fun onSuccess(rspData: String?) {
                    super.onSuccess(rspData)
                    // Only this exact server text starts the resend. Any other body, or an error,
                    // does nothing in this listener.
                    if ("校验成功" == rspData) {
                        sendCode(phone, codeType)
                    }
                }
            })
    }

    fun checkNeedImageCode(phone: String?, type: Int) {
        this.phone = phone
        codeType = type
        ServiceFactory.getService().getCodeIsNeedImageCode(BaseServiceParams.isNeedImageCode(phone))
            .launch(this, object : ConsumerHttpListener<ImageCodeResult?, Any?>() {
                override fun onSuccess(data: ImageCodeResult?) {
                    super.onSuccess(data)
                    // Example: status "yes" with token T stores T and shows the captcha, and
                    // onValidate later sends the code. A null result or any other status sends the
                    // code immediately.
                    if (data != null && "yes" == data.yidunStatus) {
                        setImageToken(data.token)
                        captcha?.validate();
                    } else {
                        sendCode(phone, type)
                    }
                }

                override fun onError(errCode: Int, errBody: Any?, message: String?) {
                    super.onError(errCode, errBody, message)
                }
            })
    }

    /**
     * The nickname on the passed WeChat info is blanked before the request is built.
     */
    fun login2(mobile: String?, code: String?, result: WxInfoResult?) {
        result?.setNickname("")
        ServiceFactory.getService().login(
            BaseServiceParams.login(mobile, code, result, codeType.toString())
        ).launch(
            this@LoginController,
            object : ConsumerHttpListener<LoginResult?, Any?>() {
                override fun onSuccess(loginResult: LoginResult?) {
                    super.onSuccess(loginResult)
                    if (loginResult == null) {
                        CoreToast.showToast(ConsumerApplicationLike.getAppContext(), "登录异常")
                        return
                    }
                    CoreToast.showToast(ConsumerApplicationLike.getAppContext(), "登录成功", Toast.LENGTH_SHORT)
                    // These writes repeat saveLoginInfo. This path also binds the device, sets the
                    // activity result and finishes the activity.
                    CorePersistenceUtil.setParam("USER_NAME_KEY", loginResult.mobile)
                    CorePersistenceUtil.setParam("USER_TOKEN_KEY", loginResult.token)
                    CorePersistenceUtil.setParam("WX_APP_TOKEN_KEY", loginResult.wxAppToken)
                    CorePersistenceUtil.setParam("WX_APP_UNION_ID_KEY", loginResult.unionId)
                    CorePersistenceUtil.setParam("login_key", 1)
                    CorePersistenceUtil.setParam("phoneNumberMD", loginResult.encryptMobile)
                    CorePersistenceUtil.setParam(
                        "privacy_agreement_key",
                        true
                    )
                    HttpConfig.setToken(loginResult.token)
                    // The token is split on "|". For example, "a|123|b" has three parts, so the
                    // uid becomes "C123"; with two or fewer parts the uid is not set.
                    if (loginResult.token.split("|").size > 2) {
                        HttpConfig.setTtpUid("C" + loginResult.token.split("|")[1])
                    }
                    activity?.setResult(Activity.RESULT_OK)
                    //同步设备号
                    val userId = loginResult.userId
                    if (!TextUtils.isEmpty(userId)) {
                        bindDevice(userId)
                        CorePersistenceUtil.setParam("userId", userId)
                    }
                    // The key is userId plus "market", or the encrypted mobile plus "market" when
                    // userId is empty. For example, userId "42" gives "42market".
                    val activityUserKey =
                        if (TextUtils.isEmpty(userId)) loginResult.encryptMobile + "market" else userId + "market"
                    val activityExist =
                        CorePersistenceUtil.getParam(activityUserKey, -1)
                    // Any stored value other than 1, including the -1 default for a missing key,
                    // becomes 0; a stored 1 is left as it is.
                    if (activityExist as Int != 1) {
                        CorePersistenceUtil.setParam(
                            activityUserKey,
                            0
                        )
                    }
                    CoreEventCenter.postMessage(21876, "")
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                override fun onError(errCode: Int, errBody: Any?, message: String?) {
                    var msg = message
                    // A null or empty server message is replaced with a generic retry text.
                    msg = if (TextUtils.isEmpty(message)) {
                        "登录失败，请重试"
                    } else {
                        msg
                    }
                    CoreToast.showToast(ConsumerApplicationLike.getAppContext(), msg)
                }
            })
    }

    /**
     * Once activity is null, callbacks that arrive later skip setResult and finish because of the
     * safe calls.
     */
    fun release() {
        captcha?.destroy()
        activity = null
    }

    /**
     * Stores a login result without any activity. It writes the same values as login2 but does not
     * bind the device, set a result or finish. A null input does nothing.
     */
    fun saveLoginInfo(loginResult: LoginResult?) {
        if (loginResult==null)
            return
        CorePersistenceUtil.setParam("USER_NAME_KEY", loginResult.mobile)
        CorePersistenceUtil.setParam("USER_TOKEN_KEY", loginResult.token)
        CorePersistenceUtil.setParam("WX_APP_TOKEN_KEY", loginResult.wxAppToken)
        CorePersistenceUtil.setParam("WX_APP_UNION_ID_KEY", loginResult.unionId)
        CorePersistenceUtil.setParam("login_key", 1)
        CorePersistenceUtil.setParam("phoneNumberMD", loginResult.encryptMobile)
        CorePersistenceUtil.setParam(
            "privacy_agreement_key",
            true
        )
        HttpConfig.setToken(loginResult.token)
        if (loginResult.token.split("|").size > 2) {
            HttpConfig.setTtpUid("C" + loginResult.token.split("|")[1])
        }
        val userId = loginResult.userId
        if (!TextUtils.isEmpty(userId)) {

            CorePersistenceUtil.setParam("userId", userId)
        }
        val activityUserKey =
            if (TextUtils.isEmpty(userId)) loginResult.encryptMobile + "market" else userId + "market"
        val activityExist =
            CorePersistenceUtil.getParam(
                activityUserKey,
                -1
            )
        if (activityExist as Int != 1) {
            CorePersistenceUtil.setParam(
                activityUserKey,
                0
            )
        }
        CoreEventCenter.postMessage(21876, "")

    }

    /**
     * sendCode passes 2 after the code is sent and 4 after a failed send.
     */
    interface CodeCallback {
        fun onResult(code: Int)
    }

    /**
     * Only success is overridden, and it just writes a log line.
     */
    class BindDeviceListener : ConsumerHttpListener<String?, Any?>() {
        override fun onSuccess(rspData: String?) {
            super.onSuccess(rspData)
            LogUtil.e("bindDeviceToken", "同步设备号成功")
        }
    }
}
