/*
 * Declares the Retrofit calls for the app's numbered server operations. Every method posts its
 * body to the same relative path "app". The number in each @CODE annotation is therefore the only
 * thing in these declarations that tells one operation from another. The task's type parameter
 * says how the response is read. Most callers pass parameters as a raw HashMap, so keys and values
 * are not type-checked.
 */
package com.dortania.consumer.service;

import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.bean.response.EvluationResidualResult;
import com.dortania.consumer.bean.response.HistoryResult;
import com.dortania.consumer.bean.response.HomePageResult;
import com.dortania.consumer.bean.response.ImageCodeResult;
import com.dortania.consumer.bean.response.LoginResult;
import com.dortania.consumer.bean.response.MessageInfoListResult;
import com.dortania.consumer.bean.response.ProgressDetailResult;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.bean.response.WeChatLoginResult;

import consumer.ttpc.com.httpmodule.Annotaion.CODE;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConsumerApi {

    @CODE(1006)
    @POST("app")
    HttpSuccessTask<String> getCode(@Body HashMap fields);

    /**
     * Code 1007 maps its result to LoginResult. Code 1008 below declares Object as its result, so
     * that payload is not mapped to a model class.
     */
    @CODE(1007)
    @POST("app")
    HttpSuccessTask<LoginResult> login(@Body HashMap fields);


    @CODE(1008)
    @POST("app")
    HttpSuccessTask<Object> loginOut(@Body HashMap fields);


    @POST("app")
    HttpTask<Object, Object> http(@Body HttpCoreBaseRequest obj);

    /**
     * Code 1004 returns an ImageCodeResult, while code 1005 further down returns only a String.
     */
    @CODE(1004)
    @POST("app")
    HttpSuccessTask<ImageCodeResult> getCodeIsNeedImageCode(@Body HashMap fields);


    /**
     * 留下获取APP客户端推送的TOKEN
     */
    @CODE(100002)
    @POST("app")
    HttpSuccessTask<String> bindDeviceToken(@Body HashMap fields);

    /**
     * 1002 接口：评估结果
     */
    @CODE(1002)
    @POST("app")
    HttpSuccessTask<SellCarResult> getSellCarResult(@Body HashMap fields);

    /**
     * 环形数据获取
     */
    @CODE(1019)
    @POST("app")
    HttpSuccessTask<ArrayList<EvluationResidualResult>> getBrandsValueRate(@Body HashMap fields);

    /**
     * Code 1010 returns a List, unlike most calls here, which return a single result object.
     */
    @CODE(1010)
    @POST("app")
    HttpSuccessTask<List<ProgressDetailResult>> getProgressList(@Body HashMap fields);

    /**
     * 获取APP最新的版本信息
     */
    @CODE(100001)
    @POST("app")
    HttpSuccessTask<VersionJson> getVersionInfo(@Body HashMap fields);


    /**
     * 1022 接口 :评估结果
     */
    @CODE(1022)
    @POST("app")
    HttpTask<SellCarResult, Object> getEvlationResult(@Body HashMap fields);

    /**
     * 1023 接口:消息列表
     */
    @CODE(1023)
    @POST("app")
    HttpSuccessTask<MessageInfoListResult> getMessageList(@Body HashMap fields);

    /**
     * Code 1031 returns its result as a plain String rather than a model class.
     */
    @CODE(1031)
    @POST("app")
    HttpSuccessTask<String> getBuyNewCarUrl(@Body HashMap fields);

    /**
     * 接口 :微信
     */
    @CODE(1020)
    @POST("app")
    HttpSuccessTask<WeChatLoginResult> getWeChatLoginManager(@Body HashMap fields);

    /**
     * 1005 判断图片验证码是否正确的接口
     */
    @CODE(1005)
    @POST("app")
    HttpSuccessTask<String> isImageCodeCorrect(@Body HashMap fields);

    /**
     * 1015评估历史列表
     */
    @CODE(1015)
    @POST("app")
    HttpSuccessTask<HistoryResult> getHistoryResult(@Body HashMap fields);

    /**
     * 1017 接口：查询地址列表接口
     */
    @CODE(1017)
    @POST("app")
    HttpSuccessTask<CitysBean> getCityList(@Body HashMap fields);

    /**
     * 1018免费评估首页信息接口
     */
    @CODE(1018)
    @POST("app")
    HttpSuccessTask<HomePageResult> getHomePageInfo(@Body HashMap fields);

    /**
     * 1021评估统计查询
     */
    @CODE(1021)
    @POST("app")
    HttpSuccessTask<String> getEvluationCount(@Body HashMap fields);

    /**
     * 1040注销客户账户
     */
    @CODE(1040)
    @POST("app")
    HttpSuccessTask<String> cancelAccount(@Body HashMap fields);
}
