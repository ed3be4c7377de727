/*
 * Retrofit declarations for the app's main backend. Every call POSTs to the same relative "app"
 * path with a raw HashMap as the JSON-or-converter body, so the IApiCode value in each @CODE
 * annotation is the only thing telling the calls apart. Results come back wrapped in the HTTP
 * module's HttpSuccessTask, or in HttpTask with a second type parameter, for callers to subscribe
 * to. Adding an operation means adding an IApiCode constant and a method tagged with it.
 */
package com.dortania.consumer.service.api;

import com.dortania.consumer.bean.MoreAppResult;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.bean.response.CarBrandResult;
import com.dortania.consumer.bean.response.CarSecondBrandResult;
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

    /**
     * 卖车
     */
    @CODE(IApiCode.SELL_CAR)
    @POST("app")
    HttpSuccessTask<SellCarResult> getSellCarResult(@Body HashMap map);

    /**
     * 车辆历史信息
     */
    @CODE(IApiCode.CAR_HISTORY)
    @POST("app")
    HttpSuccessTask<HistoryResult> getHistoryResult(@Body HashMap map);

    /**
     * 获取城市列表
     */
    @CODE(IApiCode.CITY_LIST)
    @POST("app")
    HttpSuccessTask<CitysBean> getCityList(@Body HashMap map);

    /**
     * 首页信息
     */
    @CODE(IApiCode.HOME_PAGE)
    @POST("app")
    HttpSuccessTask<HomePageResult> getHomePageInfo(@Body HashMap map);

    /**
     * 获取保值率信息
     */
    @CODE(IApiCode.VALUE_RATE)
    @POST("app")
    HttpSuccessTask<ArrayList<EvluationResidualResult>> getBrandsValueRate(@Body HashMap map);

    /**
     * Asks for the new-car purchase URL, which arrives as a plain String.
     */
    @CODE(IApiCode.GET_BUY_NEW_CAR_URL)
    @POST("app")
    HttpSuccessTask<String> getBuyNewCarUrl(@Body HashMap map);

    /**
     * Unlike the other calls it returns HttpTask, whose second type parameter here is Object.
     */
    @CODE(IApiCode.EVLUATION_CODE)
    @POST("app")
    HttpTask<SellCarResult, Object> getEvlationResult(@Body HashMap map);

    /**
     * 评估次数
     */
    @CODE(IApiCode.EVLUATION_COUNT)
    @POST("app")
    HttpSuccessTask<String> getEvluationCount(@Body HashMap map);


    /**
     * 微信登录
     */
    @CODE(IApiCode.WX_LOGIN_CODE)
    @POST("app")
    HttpSuccessTask<WeChatLoginResult> getWeChatLoginManager(@Body HashMap map);

    /**
     * 版本检查
     */
    @CODE(IApiCode.VERSION_CODE)
    @POST("app")
    HttpSuccessTask<VersionJson> getVersionInfo(@Body HashMap map);

    /**
     * 获取验证码
     */
    @CODE(IApiCode.GET_CODE_RESULT_CODE)
    @POST("app")
    HttpSuccessTask<String> getCode(@Body HashMap map);

    /**
     * 获取是否需要图形验证码
     */
    @CODE(IApiCode.IS_NEED_IMAGE_CODE)
    @POST("app")
    HttpSuccessTask<ImageCodeResult> getCodeIsNeedImageCode(@Body HashMap map);

    /**
     * 校验图形验证码
     */
    @CODE(IApiCode.IS_IMAGE_CODE_CORRECT_CODE)
    @POST("app")
    HttpSuccessTask<String> isImageCodeCorrect(@Body HashMap map);

    /**
     * 登录
     */
    @CODE(IApiCode.LOGIN_CODE)
    @POST("app")
    HttpSuccessTask<LoginResult> login(@Body HashMap map);

    /**
     * 登出
     */
    @CODE(IApiCode.LOGIN_OUT_CODE)
    @POST("app")
    HttpSuccessTask<Object> loginOut(@Body HashMap map);

    /**
     * 上传pushToken
     */
    @CODE(IApiCode.BIND_TOKEN_CODE)
    @POST("app")
    HttpSuccessTask<String> bindDeviceToken(@Body HashMap map);

    /**
     * 评估列表
     */
    @CODE(IApiCode.GET_PROGRESS_LIST_CODE)
    @POST("app")
    HttpSuccessTask<List<ProgressDetailResult>> getProgressList(@Body HashMap map);

    /**
     * 注销账号
     */
    @CODE(IApiCode.CNECEL_ACCOUNT)
    @POST("app")
    HttpSuccessTask<String> cancelAccount(@Body HashMap map);

    /**
     * Fetches the message list for the message screen's data.
     */
    @CODE(IApiCode.MESSAGE_CODE)
    @POST("app")
    HttpSuccessTask<MessageInfoListResult> getMessageList(@Body HashMap map);

    /**
     * 车辆品牌列表
     */
    @CODE(IApiCode.CAR_BRAND)
    @POST("app")
    HttpSuccessTask<CarBrandResult> getCarBrandsResult(@Body HashMap map);

    /**
     * 品牌车系列表
     */
    @CODE(IApiCode.CAR_SECOND)
    @POST("app")
    HttpSuccessTask<CarSecondBrandResult> getCarBrandsSecondResult(@Body HashMap map);

    /**
     * 推荐应用
     */
    @CODE(IApiCode.GET_MORE_APP_CODE)
    @POST("app")
    HttpSuccessTask<List<MoreAppResult>> getMoreInfo(@Body HashMap map);

    @POST("app")
    HttpTask<Object, Object> http(@Body HttpCoreBaseRequest task);


}
