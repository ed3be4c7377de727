/*
 * Declares one Retrofit call that form-posts splash fields to /v1.0/ad/li and returns a list of
 * SplashResult.
 */
package com.dortania.consumer.service;

import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import com.dortania.consumer.bean.response.SplashResult;

import consumer.ttpc.com.httpmodule.Annotaion.NOSECRET;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 闪屏请求
 *
 */
public interface SplashApi {
    /**
     * ConsumerAdApi's getSplash has the same path, headers and signature, so keep the two in step.
     */
    @Headers("CONNECT_TIMEOUT:3001")
    @NOSECRET
    @FormUrlEncoded
    @POST("/v1.0/ad/li")
    HttpSuccessTask<List<SplashResult>> getSplash(@FieldMap Map<String, String> fields);
}
