package com.dortania.consumer.service.api;

import com.dortania.consumer.bean.response.CarBrandResult;
import com.dortania.consumer.bean.response.EvluationResidualResult;
import com.dortania.consumer.bean.response.SellCarResult;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Single;

/**
 * The server API as CommonDataLoader calls it: by method name (BaseServiceMediator's names), with
 * the request and its service code in an HttpCoreBaseRequest, answering a Single. The application
 * registers it with CoreServiceMediator (initHttpApis).
 */
public interface ConsumerLoaderApi {

    @POST("app")
    Single<BaseResult<CarBrandResult, Object>> getCarBrandsResult(@Body HttpCoreBaseRequest request);

    @POST("app")
    Single<BaseResult<ArrayList<EvluationResidualResult>, Object>> getBrandsValueRate(@Body HttpCoreBaseRequest request);

    @POST("app")
    Single<BaseResult<SellCarResult, Object>> getEvlationResult(@Body HttpCoreBaseRequest request);

    @POST("app")
    Single<BaseResult<String, Object>> getBuyNewCarUrl(@Body HttpCoreBaseRequest request);
}
