package com.dortania.consumer.service;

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

/**
 * 广告网络请求
 *
 */

public interface ConsumerAdApi {


    /**
     * @see ApiSplashCode#getSplash
     */
    @Headers("CONNECT_TIMEOUT:3001")
    @NOSECRET
    @FormUrlEncoded
    @POST("/v1.0/ad/li")
    HttpSuccessTask<List<SplashResult>> getSplash(@FieldMap Map<String, String> fields);

    /**
     * @see ApiSplashCode#clickSplash
     */
    @NOSECRET
    @Headers("CONNECT_TIMEOUT:1001")
    @GET("/v1.0/ad/c")
    HttpTask<String, String> clickSplash(@QueryMap Map<String, String> fields);

    /**
     * @see ApiSplashCode#showSplash
     */
    @NOSECRET
    @Headers("CONNECT_TIMEOUT:1001")
    @GET("/v1.0/ad/v")
    HttpTask<String, String> showSplash(@QueryMap Map<String, String> fields);

    /**
     * 广告点击上报
     */
    @NOSECRET
    @Headers("Origin:client.example")
    @GET("v1.0/ad/c")
    HttpSuccessTask<String> clickVolume(@QueryMap HashMap<String, String> fields);

    /**
     * 广告展示上报
     */
    @NOSECRET
    @Headers("Origin:client.example")
    @GET("v1.0/ad/v")
    HttpSuccessTask<String> displayVolume(@QueryMap HashMap<String, String> fields);

    /**
     * 广告列表
     */
    @NOSECRET
    @Headers("Origin:client.example")
    @GET("v1.0/ad/li")
    HttpSuccessTask<List<AdResult>> getAdList(@QueryMap HashMap<String, String> fields);
}
