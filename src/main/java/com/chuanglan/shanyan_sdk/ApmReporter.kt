/*
 * Sends batches of tracking data as signed JSON to an APM backend through Retrofit and reports the
 * outcome to an optional callback. initialize must run first because it fills the lateinit gson,
 * retrofit and apmApi fields that the other methods read. Calling them earlier throws
 * UninitializedPropertyAccessException. reportBatch serializes, signs and builds the call, then
 * handleResponse executes it synchronously, so a report blocks the calling thread until the server
 * answers.
 */
package com.chuanglan.shanyan_sdk

import com.tencent.matrix.util.MatrixUtil
import com.dortania.core.cores.utils.LogUtil
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

class ApmReporter {
    companion object {
        val TAG: String = "TtpTraceListener"
        lateinit var apmApi: ApmApi
        lateinit var retrofit: Retrofit
        lateinit var gson: Gson
        /**
         * 初始化 Retrofit 和 API 接口
         * @param apmHost APM 后台的基础 URL
         */
        fun initialize(apmHost: String) {
            gson = Gson()
            // 创建 Retrofit 对象
            retrofit = Retrofit.Builder()
                .baseUrl(apmHost)
                .build()
            // 创建 API 接口
            apmApi = retrofit.create(ApmApi::class.java)
        }

        /**
         * 批量上报埋点数据
         * @param data 要上报的埋点数据
         * @param h 回调监听器，用于接收接口调用的成功或错误响应
         */
        fun reportBatch(
            data: Any,
            h: ApmCallback?,
        ) {
            // 将埋点数据转换为 JSON 字符串
            val json = gson.toJson(data)
            LogUtil.d(TAG, "埋点批量数据上传：$json")
            // 计算盐值和签名，并将 JSON 字符串转换为 RequestBody 对象
            val saltValue = MatrixUtil.getMD5String(json)
            // The salt is the MD5 of the JSON, and the sign is the MD5 of the JSON with that salt
            // appended, so both change whenever the payload changes.
            val sign = MatrixUtil.getMD5String(json+"$saltValue")
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // 创建接口调用
            val datas: Call<ResponseBody> = apmApi.report(requestBody,saltValue,sign)
            // 调用接口并处理响应
            handleResponse(datas, h)
        }

        /**
         * 获取上报接口返回
         * @param call 接口调用
         * @param h 回调监听器，用于接收接口调用的成功或错误响应
         */
        fun handleResponse(call: Call<ResponseBody>?, h: ApmCallback?) {
            try {
                // 调用接口并获取响应
                val response = call!!.execute()
                if (response?.headers() != null && "1" == response.headers().get("X-APM-CODE")) {
                    LogUtil.d(TAG,"发现异常数据：" + call.request().body)
                }
                // 获取响应 JSON 字符串
                val responseJson = response?.body()?.string()
                // A null body skips the callback entirely, so h then gets neither onSuccess nor
                // onError.
                responseJson?.let {
                    LogUtil.d(TAG,"APM接口返回：$it")
                    val resultData = gson.fromJson(it, HashMap::class.java)
                    if (resultData != null) {
                        // Only a code whose string form is exactly "200" counts as success. Any
                        // other code, including a missing one that becomes "null", goes to onError
                        // with the message field, which may be null.
                        val code = resultData["code"].toString()
                        val message = resultData["message"] as String?
                        if ("200" == code) {
                            h?.onSuccess()
                        } else {
                            h?.onError(message)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                h?.onError(e.message)
                LogUtil.d(TAG,"接口失败："+e.message)
            }
        }
    }
}
