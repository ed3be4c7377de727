/*
 * Retrofit interface for posting log payloads. Both methods send an HttpCoreBaseRequest body to
 * the same logappapi/add path and return an RxJava Observable of BaseResult.
 */
package com.dortania.core.cores.services;

import consumer.ttpc.com.httpmodule.Annotaion.NOSECRET;
import consumer.ttpc.com.httpmodule.Annotaion.NOVIEWMODEL;
import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The two methods are identical apart from their names, so a caller marks a report as a server log
 * or a crash log only by which method it calls.
 */
public interface CoreLogApi {



    //上传服务器日志
    @NOSECRET
    @NOVIEWMODEL
    @POST("logappapi/add")
    Observable<BaseResult<Object, Object>> reportServerInfo(@Body HttpCoreBaseRequest requestBase);



    //上传app崩溃日志
    @NOSECRET
    @NOVIEWMODEL
    @POST("logappapi/add")
    Observable<BaseResult<Object, Object>> reportCrashInfo(@Body HttpCoreBaseRequest requestBase);
}
