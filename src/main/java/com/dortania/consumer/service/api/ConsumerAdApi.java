package com.dortania.consumer.service.api;

import com.dortania.consumer.bean.response.AdResult;
import com.dortania.consumer.bean.response.SplashResult;

import consumer.ttpc.com.httpmodule.Annotaion.NOSECRET;
import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ConsumerAdApi {

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL; the three later calls use relative paths that keep it.
     */
    @NOSECRET
    @FormUrlEncoded
    @Headers("CONNECT_TIMEOUT:3001")
    @POST("/v1.0/ad/li")
    HttpSuccessTask<List<SplashResult>> getSplash(@FieldMap Map<String, String> map);

    @NOSECRET
    @GET("/v1.0/ad/c")
    @Headers("CONNECT_TIMEOUT:1001")
    HttpTask<String, String> clickSplash(@QueryMap Map<String, String> map);

    @NOSECRET
    @GET("/v1.0/ad/v")
    @Headers("CONNECT_TIMEOUT:1001")
    HttpTask<String, String> showSplash(@QueryMap Map<String, String> map);

    /**
     * Same ad paths as the splash calls but relative and with query parameters, returning a
     * single-type HttpSuccessTask instead of HttpTask.
     */
    @NOSECRET
    @Headers("Origin:customer.app.evmedor.cn")
    @GET("v1.0/ad/li")
    HttpSuccessTask<List<AdResult>> getAdList(@QueryMap HashMap<String, String> map);

    @NOSECRET
    @Headers("Origin:customer.app.evmedor.cn")
    @GET("v1.0/ad/v")
    HttpSuccessTask<String> displayVolume(@QueryMap HashMap<String, String> map);

    @NOSECRET
    @Headers("Origin:customer.app.evmedor.cn")
    @GET("v1.0/ad/c")
    HttpSuccessTask<String> clickVolume(@QueryMap HashMap<String, String> map);

}
