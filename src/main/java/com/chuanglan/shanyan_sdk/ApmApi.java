package com.chuanglan.shanyan_sdk;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The APM server's batch upload: the JSON body with its salt and signature (ApmReporter).
 */
public interface ApmApi {
    @POST("report")
    Call<ResponseBody> report(@Body RequestBody body, @Header("X-APM-SALT") String salt, @Header("X-APM-SIGN") String sign);
}
