/*
 * Bridges Flutter and native Android: four MethodChannels share one dispatcher for HTTP requests,
 * RSA field encryption, file upload and OCR, a BasicMessageChannel drives countdown timers, a
 * separate channel records tracking points, and the CoreNativeApi overrides answer typed bridge
 * calls. Network work goes through HttpClientHolder's api tasks; each task's process callback
 * posts the raw response to mainHandler, which calls result.success, while the listener classes
 * forward only error codes -9..-1 as result.error. Every channel is created and bound in
 * onAttachedToEngine, and that must run before any handler or getAndroidId is used.
 * onDetachedFromEngine unbinds the channels and cancels every running timer.
 */
package com.chuanglan.shanyan_sdk

import org.aspectj.runtime.reflect.Factory
import org.aspectj.lang.JoinPoint
import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import com.chuanglan.shanyan_sdk.CoreNativeApiMessages.BridgeResult
import com.chuanglan.shanyan_sdk.CoreNativeApiMessages.CoreNativeApi
import com.dortania.core.cores.utils.CoreCrashManager
import com.dortania.core.cores.utils.CorePersistenceUtil
import com.dortania.newcore.patchmanager.base.CommonApplicationLike
import com.evmedor.full.CommonUtils
import com.evmedor.full.PointTracker
import com.umeng.analytics.MobclickAgent
import consumer.ttpc.com.httpmodule.bean.BaseResult
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest
import consumer.ttpc.com.httpmodule.httpcore.HttpListener
import consumer.ttpc.com.httpmodule.httpcore.IProcess
import consumer.ttpc.com.httpmodule.rsa.RsaPubHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.io.File
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * FlutterCorePlugin：Flutter 与 Native 交互入口。
 *
 * 提供网络请求、RSA 加密、文件上传、OCR 识别、计时器、埋点及原生能力接口。
 */
class FlutterCorePlugin : FlutterPlugin, CoreNativeApi {

  /**
   * Nullable because it is created only in onAttachedToEngine; timer ticks and finishes send
   * through it, so a timer firing before attach sends nothing.
   */
  private var timerChannel: BasicMessageChannel<Any>? = null

  /**
   * The lateinit channels are assigned in onAttachedToEngine; calling onDetachedFromEngine before
   * that throws UninitializedPropertyAccessException.
   */
  private lateinit var requestChannel: MethodChannel
  private lateinit var rsaChannel: MethodChannel
  private lateinit var uploadChannel: MethodChannel
  private lateinit var ocrChannel: MethodChannel

  /**
   * Read by getAndroidId, so androidId() also needs the plugin to be attached first.
   */
  private lateinit var contentResolver: ContentResolver
  /**
   * Timers keyed by the Dart-side hashcode; entries are added by startTimer and removed only by
   * removeTimer or the clear on detach.
   */
  private val timers: HashMap<Int, CountDownTimer?> = HashMap()
  private var pointChannel: MethodChannel? = null


  /**
   * Shared by all four channels, so dispatch depends only on the method name: "upload" sent on the
   * request channel is handled the same way.
   */
  private val methodHandler = MethodChannel.MethodCallHandler { call, result ->
    when (call.method) {
      "request" -> {
        val service: Int? = call.argument("service")
        val showToast: Int? = call.argument("showToast")
        val coreRequest: HttpCoreBaseRequest<Any> = HttpCoreBaseRequest()
        // The whole argument map; control keys are stripped from it below so that what remains
        // becomes the request body.
        val params: HashMap<String, Any>? = call.arguments<HashMap<String, Any>>()

        val requestUrl= call.argument<String?>("requestUrl")

        // A missing useCache means no cache.
        val useCache= call.argument<Boolean?>("useCache")?:false


        // 控制字段不进入请求体
        params?.remove("service")
        params?.remove("showToast")
        params?.remove("requestUrl")
        params?.remove("useCache")

        // 服务编号
        coreRequest.code = service ?: 0
        coreRequest.setRequestBody(params)

        // TextUtils.isEmpty is true for null and "", so a missing requestUrl uses the default
        // endpoint task and any other value goes through getTaskCustom.
        val requestTask = if(TextUtils.isEmpty(requestUrl)){
           HttpClientHolder.getInstance().api.getTask(coreRequest,useCache)!!
        }
        else{
          HttpClientHolder.getInstance().api.getTaskCustom(requestUrl,coreRequest,useCache)!!
        }

        // 在主线程回传原始响应
        requestTask
          .process(IProcess { resp -> postRequestResult(result, resp) })
          .launch(this, RequestResultListener(result))
      }
      "rsaEncrypt" -> handleRsaEncrypt(call, result)
      "upload" -> handleUpload(call, result)
      "ocrLicense" -> handleOcrLicense(call, result)
      "openPage" -> {
        // 仅读取参数，Android 侧不打开页面
        val url=call.argument<String?>("url")
        val params=call.argument<Map<String,Any>?>("params")
        result.success(null)
      }
      else -> result.notImplemented()
    }
  }

  /**
   * Replies with pubId, the encrypted fields and the secret key; both callbacks post to
   * mainHandler because Flutter's Result must be answered on the main thread.
   */
  private fun handleRsaEncrypt(call: MethodCall, result: MethodChannel.Result) {
    // A missing fields list is passed on as null.
    val fields: List<String>? = call.argument<List<String>>("fields")
    RsaPubHelper.getInstance().encryptFields(object : RsaPubHelper.OnEncryptListener {
      override fun onEncrypted(pubId: String, secretKey: String, encryptFields: List<String>?) {
        mainHandler.post {
          result.success(
            mapOf(
              "pubId" to pubId,
              "fields" to encryptFields,
              "privateKey" to secretKey
            )
          )
        }
      }
      override fun onFailed(errorMsg: String) {
        mainHandler.post { result.error("0", errorMsg, null) }
      }
    }, fields)
  }

  /**
   * Tracking-point dispatcher bound to point_channel; every recognised method replies success,
   * even when nothing is recorded.
   */
  private val pointHandler = MethodChannel.MethodCallHandler { call, result ->
    when (call.method) {
      "fullPoint" -> {
        // eventType falls back to 0 while the other fields may stay null and are passed on as is.
        val eventType: Int = call.argument("eventType") ?: 0

        val actionId: String? = call.argument("actionId")
        val actionType: Int? = call.argument("actionType")
        val pageId: String? = call.argument("pageId")
        val parentPage: String? = call.argument("parentPage")
        val content: String? = call.argument("content")
        val parentEventId: String? = call.argument("parentEventId")
        val params: Map<String, Any?>? = call.argument("params")
        PointTracker.getInstance().recordPoint(
          eventType.toInt(),
          actionId,
          actionType,
          pageId,
          parentPage,
          content,
          parentEventId,
          params

        )
        result.success(null)
      }
      "fullPointExposureAdd"->{
        val eventType: Int? = call.argument("eventType")
        val actionId: String? = call.argument("actionId")
        val actionType: Int? = call.argument("actionType")
        val pageId: String? = call.argument("pageId")
        val parentPage: String? = call.argument("parentPage")
        val content: String? = call.argument("content")
        val parentEventId: String? = call.argument("parentEventId")
        val params: Map<String, Any?>? = call.argument("params")
        val exposureId: String?= call.argument("exposureId")
        // A null or empty exposureId replies success without recording, so Dart never sees an
        // error for it.
        if(TextUtils.isEmpty(exposureId)) { result.success(null); return@MethodCallHandler }
        PointTracker.getInstance().onExposureReceived(
          exposureId,
          eventType ?: 0,
          actionId,
          actionType,
          pageId,
          parentPage,
          content,
          parentEventId,
          params
        )
        result.success(null)
      }
      "fullPointExposureRemove"->{
        val exposureId: String?= call.argument("exposureId")
        // As for adding, an empty exposureId is acknowledged and ignored.
        if(TextUtils.isEmpty(exposureId)) { result.success(null); return@MethodCallHandler }
        PointTracker.getInstance().removeExposure(exposureId)
        result.success(null)
      }
      else -> result.notImplemented()
    }
  }

  /**
   * 请求结果回调：转发给全局网络监听，并按错误码范围回传错误。
   */
  class RequestResultListener(private val result: MethodChannel.Result) : HttpListener<Any, Any> {

    /**
     * Does nothing; Dart gets the success reply from postRequestResult through the task's process
     * callback.
     */
    override fun onSuccess(data: Any?) {}

    override fun onFinal() {

    }

    /**
     * 错误码在 [-9..-1] 范围内时透传 `error(code, message, body)`。
     */
    override fun onError(service:Int, data: Any?, message: String?) {
      // Every error, whatever its code, goes to the global listener before the range check.
      HttpClientHolder.getInstance().listener?.onError(service,data,message)
      // Example: service -3 becomes error("-3", message, data); a code such as 500 sends nothing
      // from here.
      if (service < 0 && service >= -9) {
        result.error(service.toString(), message, data)
      }
    }
  }

  /**
   * Switches to mainHandler's thread before replying, since the process callback's thread is not
   * guaranteed to be the main one.
   */
  private fun postRequestResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    mainHandler.post { deliverRequestResult(result, resp) }
  }

  private fun deliverRequestResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    // 返回原始响应
    result.success(resp.origResp)
  }


  /**
   * OCR 结果回调。
   */
  class OcrResultListener(private val result: MethodChannel.Result) : HttpListener<Any, Any> {
    override fun onSuccess(data: Any?) {
      // The answer already went back through postOcrResult, as for uploads.
    }

    override fun onError(service:Int,data: Any?, message: String) {
      // Only codes -9..-1 (no server answer) reach Dart here; a server's answer already went back
      // through postOcrResult.
      if (service < 0 && service >= -9) {
        result.error(service.toString(), message, data)
      }
    }

    override fun onFinal() {

    }
  }

  /**
   * 上传结果回调。
   */
  class UploadResultListener(private val result: MethodChannel.Result) : HttpListener<Any, Any> {

    override fun onSuccess(data: Any?) {

    }

    override fun onFinal() {

    }

    /**
     * Unlike OcrResultListener, this one also forwards each upload error to the global listener
     * before filtering to -9..-1.
     */
    override fun onError(service: Int, data: Any?, message: String) {
      // service ∈ [-9..-1]
      HttpClientHolder.getInstance().listener?.onError(service,data,message)
      if (service < 0 && service >= -9) {
        result.error(service.toString(), message, data)
      }
    }
  }

  /**
   * Binds every channel name Dart uses; CoreNativeApiChannels.setUp registers this object for the
   * typed getParam/userId and similar calls.
   */
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    contentResolver = binding.applicationContext.getContentResolver()
    requestChannel = MethodChannel(binding.binaryMessenger, "flutter_core_request")
    rsaChannel = MethodChannel(binding.binaryMessenger, "flutter_core_rsaEncrypt")
    uploadChannel = MethodChannel(binding.binaryMessenger, "flutter_core_uploadFile")
    ocrChannel = MethodChannel(binding.binaryMessenger, "flutter_core_ocrLicense")

    requestChannel.setMethodCallHandler(methodHandler)
    rsaChannel.setMethodCallHandler(methodHandler)
    uploadChannel.setMethodCallHandler(methodHandler)
    ocrChannel.setMethodCallHandler(methodHandler)

    timerChannel = BasicMessageChannel(
      binding.binaryMessenger,
      "flutter_timer",
      StandardMessageCodec.INSTANCE
    )
    // Not null here, since it was assigned just above.
    timerChannel!!.setMessageHandler(timerHandler)
    CoreNativeApiChannels.setUp(binding.binaryMessenger, this)


    pointChannel = MethodChannel(binding.binaryMessenger, "point_channel")
    pointChannel?.setMethodCallHandler(pointHandler)
  }

  /**
   * Timers are cancelled before clearing so none keeps sending ticks after the engine is gone.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    requestChannel.setMethodCallHandler(null)
    rsaChannel.setMethodCallHandler(null)
    uploadChannel.setMethodCallHandler(null)
    ocrChannel.setMethodCallHandler(null)
    timerChannel?.setMessageHandler(null)
    pointChannel?.setMethodCallHandler(null)
    timers.values.forEach { it?.cancel() }
    timers.clear()

  }

  /**
   * Expects a map with "method", "hashcode" and, for startTimer, "time" in whole seconds; a method
   * it does not know gets no reply.
   */
  private val timerHandler: BasicMessageChannel.MessageHandler<Any> =
    BasicMessageChannel.MessageHandler { message, reply ->
      var map: Map<Any, Any> = emptyMap()
      // A message that is not a map leaves the map empty, so no branch matches.
      if (message is  Map<*, *>) {
        map = message as Map<Any, Any>
      }
      if (map["method"] == "startTimer") {
        // An existing timer for this hashcode is reused, so a different "time" in a later
        // startTimer has no effect until removeTimer drops it.
        var timer: CountDownTimer? = timers[map["hashcode"] as Int]
        if (timer == null) {
          // Example: time 60 gives a 60000 ms countdown ticking every 1000 ms.
          timer = ChannelCountDownTimer(((map["time"] as Int) * 1000).toLong())
          timers[map["hashcode"] as Int] = timer
        }
        // Cancelling first makes start restart the countdown from its full length even while it is
        // running.
        timer.cancel()
        timer.start()
        reply.reply(true)
      } else if (map["method"] == "stopTimer") {
        val timer = timers[map["hashcode"] as Int]
        timer?.cancel()
        reply.reply(true)
      } else if (map["method"] == "removeTimer") {//销毁timer
        val timer = timers[map["hashcode"] as Int]
        timer?.cancel()
        timers.remove(map["hashcode"] as Int)
        reply.reply(true)
      } else if (map["method"] == "isTimerAlive") {
        // True while the hashcode is registered, even if the timer was stopped or has finished.
        val isAlive: Boolean = timers[map["hashcode"] as Int] != null
        reply.reply(isAlive)
      }
    }


  /**
   * Inner class so the ticks can reach the plugin's timerChannel.
   */
  inner class ChannelCountDownTimer(millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
      // Sends whole seconds left, rounded down: 59999 ms sends 59.
      timerChannel?.send((millisUntilFinished / 1000).toInt())
    }

    /**
     * The final 0 lets Dart treat the countdown as ended.
     */
    override fun onFinish() {
      timerChannel?.send(0)
    }
  }

  /**
   * A Handler() without arguments binds to the Looper of the thread that constructs the plugin;
   * the post helpers deliver results on that thread.
   */
  private val mainHandler = Handler()

  private fun handleUpload(call: MethodCall, result: MethodChannel.Result) {
    // 从 Dart 侧参数中取文件路径，校验存在性后构建 multipart 请求
    val params: HashMap<String, Any>? = call.arguments<HashMap<String, Any>>()
    // A missing "file" key becomes "", which does not exist, so Dart gets error -99.
    val path: String = if (params?.get("file") == null) "" else params?.get("file") as String
    val file = File(path)
    if (!file.exists()) {
      result.error("-99", "文件不存在", null)
    } else {
      val requestBody: RequestBody =
        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
      val body: MultipartBody.Part =
        MultipartBody.Part.createFormData("aFile", file.name, requestBody)
      HttpClientHolder.getInstance().api
        .getUploadTask(body)
        .process(IProcess { resp -> postUploadResult(result, resp) })
        .launch(this, UploadResultListener(result))
    }
  }


  private fun postUploadResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    mainHandler.post { deliverUploadResult(result, resp) }
  }

  private fun deliverUploadResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    result.success(resp.origResp)
  }

  /**
   * Sends the image as form part "img" named "carImg.jpg" with "type" fixed to "1"; a missing or
   * absent file answers -99 and returns before any request.
   */
  private fun handleOcrLicense(call: MethodCall, result: MethodChannel.Result) {
    val params: HashMap<String, Any>? = call.arguments<HashMap<String, Any>>()
    val path: String = if (params?.get("filePath") == null) "" else params?.get("filePath") as String
    val file = File(path)
    if (!file.exists()) {
      result.error("-99", "文件不存在", null)
      return
    }

    val builder: MultipartBody.Builder =
      MultipartBody.Builder().setType(MultipartBody.FORM)
    builder.addFormDataPart(
      "img",
      "carImg.jpg",
      RequestBody.create("multipart/form-data".toMediaType(), file)
    )
    builder.addFormDataPart("type", "1")
    val multipartBody: MultipartBody = builder.build()
    HttpClientHolder.getInstance().api
      .ocrLicense(multipartBody)
      .process(IProcess { resp -> postOcrResult(result, resp) })
      .launch(this, OcrResultListener(result))
  }

  private fun postOcrResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    mainHandler.post { deliverOcrResult(result, resp) }
  }

  private fun deliverOcrResult(result: MethodChannel.Result, resp: BaseResult<*, *>) {
    result.success(resp.origResp)
  }

  /**
   * Rounds to the nearest pixel: 20 dp at density 2.75 is 55.0 + 0.5 = 55.5, which truncates to
   * 55.
   */
  private fun dipToPx(context: Context?, dp: Int): Int {
    // 优先使用传入的 context 的屏幕密度，若为空则回退到应用级资源
    val density: Float = if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
      context.getResources().getDisplayMetrics().density
    } else {
      CommonApplicationLike.context.getResources().getDisplayMetrics().density
    }
    return (dp * density + 0.5f).toInt()
  }

  /**
   * The resource lookup gives a pixel size; a non-positive id yields the plain value 20, and an
   * exception yields 20 dp converted through dipToPx.
   */
  private fun readStatusBarHeight(context: Context): Int {
    // 优先从系统资源读取 status_bar_height；未找到时取 20，读取异常时按 20dp 换算
    val defDp = 20
    var result = 0
    try {
      val resourceId: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
      if (resourceId > 0) {
        result = context.getResources().getDimensionPixelSize(resourceId)
      } else {
        result = defDp
      }
    } catch (e: Exception) {
      result = dipToPx(context, defDp)
    }
    return result
  }


  /**
   * Throws when "key" is missing or not a String; "default" may be null.
   */
  override fun getParam(map:Map<Any, Any>):Any {
    return CorePersistenceUtil.getParam(map["key"] as String, map["default"])
  }

  override fun locationEnabled():Boolean{
    return isLocationEnabled()
  }


  override fun androidId():String{
    return getAndroidId()

  }

  /**
   * Answers through the callback instead of returning a value.
   */
  override fun notificationEnabled(result:BridgeResult<Boolean?>){
     result.success(NotificationUtils.isNotificationEnabled(CommonApplicationLike.context))
  }


  /**
   * Returns null when the window service or display lookup throws.
   */
  override fun refreshRate():Double?{
    try {
     return  (CommonApplicationLike.context
        .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate.toDouble()
    }catch (e:Exception){
      return null
    }

  }

  override fun setParam(map:Map<Any, Any>) {
     return CorePersistenceUtil.setParam(map["key"] as String, map["value"])
  }


  override fun removeParam(map:Map<Any, Any>) {
    return CorePersistenceUtil.removeParam(map["key"] as String)
  }

  override fun showNotificationSettings() {
    NotificationUtils.openNotificationSettings(CommonApplicationLike.context)
  }

  override fun statusBarHeight(): Long{
    return getStatusBarHeight()
  }

  /**
   * Reads dns1 from Wi-Fi DHCP info and formats it with intToIpString.
   */
  override fun dnsAddress(): String{
    // 获取dns地址
    val wm = CommonApplicationLike.context
      .getSystemService(Context.WIFI_SERVICE) as WifiManager
    val dhcpInfo: DhcpInfo = wm.dhcpInfo
    return intToIpString(dhcpInfo.dns1)
  }

  /**
   * The same text goes to both the crash manager and Umeng; a missing "reportError" passes null to
   * both.
   */
  override fun recordCrashLog(map:Map<String,String>) {
    val errorMsg=map["reportError"]
    CoreCrashManager.getInstance().recordLogServiceLog(errorMsg)
    MobclickAgent.reportError(CommonApplicationLike.context, errorMsg)
  }

  /**
   * Prefers the stored uu_user_id, then uu_oaid, then a random UUID without dashes (32 hex
   * characters); the value is always stored back, so later calls return the same id.
   */
  override fun userId(): String{

    var userId =   CorePersistenceUtil.getParam("uu_user_id","") as String
    if(userId.isEmpty()){
      userId =   CorePersistenceUtil.getParam("uu_oaid","") as String
      if(userId.isEmpty()) userId  =   UUID.randomUUID().toString().replace("-","")

    }
    CorePersistenceUtil.setParam("uu_user_id",userId)
    return userId
  }
  /**
   * Reads the extFieldMapping asset, decrypts it with CryptoUtil and strips carriage returns; any
   * exception, including a missing asset, yields "".
   */
  override fun readExtFieldMapping():String{
    try {
      val inputS = CommonApplicationLike.context.getAssets().open("extFieldMapping")
      val readBytes = inputS.use { CommonUtils.readStream(it) }
      val exField = CryptoUtil.decrypt(readBytes)
      return exField.replace("\r","")
    } catch (e:Exception) {
    }
    return ""
  }

  override fun openLocationSettingsAction():Boolean {
    return openLocationSettings()
  }

  /**
   * With an id, "parameter" wins over "value", which wins over a bare event; without an id nothing
   * is recorded.
   */
  override fun recordEvent(map:Map<Any, Any>){
      if (map["id"] != null) {
        if (map["parameter"] != null) {
          MobclickAgent.onEvent(CommonApplicationLike.context,

            map["id"] as String, map["parameter"] as Map<String, String>)
        } else if (map["value"] != null) {
          MobclickAgent.onEvent(CommonApplicationLike.context,

            map["id"] as String, map["value"] as String)
        } else {
          MobclickAgent.onEvent(CommonApplicationLike.context,  map["id"] as String)
        }
      }
  }


  private fun intToIpString(i: Int): String {  //获取dns地址的辅助方法
    return ((i and 0xFF).toString() + "." + (i shr 8 and 0xFF) + "." + (i shr 16
      and 0xFF) + "." + (i shr 24 and 0xFF))
  }


  /**
   * Uses the contentResolver set in onAttachedToEngine.
   */
  @SuppressLint("HardwareIds")
  private fun getAndroidId() = Settings.Secure.getString(
    contentResolver,
    Settings.Secure.ANDROID_ID
  )

  //****************GPS*********************//


  fun isLocationEnabled(): Boolean {

    val locationManager =
      CommonApplicationLike.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    val isNetWorkProvider =
      locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)


    // Location counts as enabled when either the GPS or the network provider is on.
    return isGpsProvider || isNetWorkProvider

  }

  /**
   * Opens the system location settings in a new task, kept out of history and recents; any
   * exception returns false.
   */
  fun openLocationSettings(): Boolean {
    return try {
      // 跳转到系统GPS、定位设置界面
      val intent = Intent()
      intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

      val context =  CommonApplicationLike.context
      // The AspectManager hook gets a join point built from callPoint only when the app context is
      // an Application; startActivity runs either way.
      if (context is Application) {
        AspectManager.aspectOf().beforeStartActivity(Factory.makeJP(callPoint, this, context, intent))
      }

      context.startActivity(intent)
      true
    } catch (e: Exception) {


      false
    }
  }

  fun getStatusBarHeight (): Long {
    return readStatusBarHeight(CommonApplicationLike.context).toLong()
  }

  /**
   * The init block runs initCallPoint when the class is initialised, so callPoint is set before
   * any openLocationSettings call reads it.
   */
  companion object {

    @JvmStatic
    private fun initCallPoint() {

      // Factory is keyed on this file name and class, and makeSJP describes the
      // Context.startActivity(Intent) call used by openLocationSettings.
      val sjp = Factory("FlutterCorePlugin.kt", FlutterCorePlugin::class.java)

      // startActivity 调用点的静态连接点
      callPoint = sjp.makeSJP(
        "method-call",
        sjp.makeMethodSig(
          "401",
          "startActivity",
          "android.content.Context",
          "android.content.Intent",
          "arg0",
          "",
          "void"
        ),
        637
      )

    }

    init {

      initCallPoint()

    }

    /**
     * lateinit with no initializer, so its position after the init block does not reset the value
     * set there.
     */
    private lateinit var callPoint: JoinPoint.StaticPart

  }
}
