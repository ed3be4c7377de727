/*
 * Declares one Retrofit call that posts a CoreVersionRequest and emits a BaseResult carrying
 * CoreVersionInfoResponse through an RxJava Observable.
 */
package com.dortania.core.cores.services.boss;

import com.dortania.core.cores.bean.request.CoreVersionRequest;
import com.dortania.core.cores.bean.response.CoreVersionInfoResponse;

import consumer.ttpc.com.httpmodule.Annotaion.NOVIEWMODEL;
import consumer.ttpc.com.httpmodule.bean.BaseResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The leading slash in "/bossapp/" makes Retrofit resolve the path from the host root, so any path
 * part of the base URL is dropped.
 */
public interface CoreBossApi {



    /**
     * 获取版本信息
     */
    @POST("/bossapp/")
    @NOVIEWMODEL
    Observable<BaseResult<CoreVersionInfoResponse, Object>> getVersion(@Body CoreVersionRequest requestBase);

}
