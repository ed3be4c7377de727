package com.chuanglan.shanyan_sdk;

import com.dortania.consumer.bean.MoreAppResult;
import com.dortania.consumer.bean.VersionJson;
import com.dortania.consumer.bean.response.CarBrandResult;
import com.dortania.consumer.bean.response.CarSecondBrandResult;
import com.dortania.consumer.bean.response.AdResult;
import com.dortania.consumer.bean.response.CitysBean;
import com.dortania.consumer.bean.response.EvluationResidualResult;
import com.dortania.consumer.bean.response.HistoryResult;
import com.dortania.consumer.bean.response.HomePageResult;
import com.dortania.consumer.bean.response.ImageCodeResult;
import com.dortania.consumer.bean.response.LoginResult;
import com.dortania.consumer.bean.response.MessageInfoListResult;
import com.dortania.consumer.bean.response.ProgressDetailResult;
import com.dortania.consumer.bean.response.SellCarResult;
import com.dortania.consumer.bean.response.SplashResult;
import com.dortania.consumer.bean.response.WeChatLoginResult;
import com.dortania.consumer.service.api.ConsumerAdApi;
import com.dortania.consumer.service.api.ConsumerApi;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;
import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;
import consumer.ttpc.com.httpmodule.httpcore.IProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both the ad and the main HTTP service interfaces by forwarding each call to a service
 * instance from HttpManager. The forwarded task gets a ResultProcessor attached and is returned.
 * The processor holds the call's request argument and, when a response reports success, records it
 * in CacheManager together with the service code and path. Callers get the same task type that the
 * wrapped service declares, so the proxy can stand in for either interface.
 */
public class ConsumerApiProxy implements ConsumerAdApi, ConsumerApi{

    /**
     * Handles the ad endpoints: clickSplash, clickVolume, displayVolume, getAdList, getSplash and
     * showSplash use it.
     */
    private ConsumerAdApi adApi;
    /**
     * Handles every other endpoint, including the generic http call.
     */
    private ConsumerApi api;

    /**
     * Both services are fetched once here and shared by all forwarded calls.
     */
    ConsumerApiProxy(){
        adApi = HttpManager.getHttpService(ConsumerAdApi.class);
        api = HttpManager.getHttpService(ConsumerApi.class);
    }

    /**
     * Reads each response without changing it. Only successful ones reach CacheManager.
     */
    class ResultProcessor implements IProcess<BaseResult<Object,Object>> {
        /**
         * Varargs holder for the request argument. Only args[0] is read, and every call site
         * passes exactly one value, either the parameters map or the request object.
         */
        Object[] args;
        public ResultProcessor(Object...args ){
            this.args = args;
        }
        @Override
        public void process(BaseResult<Object, Object> t) {
            // Failed responses skip record, so an error never reaches CacheManager for this key.
            if (t.isSuccess()) {
                CacheManager.getInstance().record(t.getServiceCode(), t.getPath(), args[0], t);
            }

        }
    }


    /**
     * ResultProcessor is an IProcess of BaseResult<Object, Object>. Generic types are invariant,
     * so it cannot be cast straight to BaseResult<String, Object>. The cast first goes to the raw
     * IProcess, making it an unchecked cast.
     */
    @Override
    public HttpSuccessTask<String> bindDeviceToken(HashMap parameters) {
        return api.bindDeviceToken(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * Every HttpSuccessTask<T> in this class pairs with BaseResult<T, Object> in its cast; here T
     * is String.
     */
    @Override
    public HttpSuccessTask<String> cancelAccount(HashMap parameters) {
        return api.cancelAccount(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    /**
     * An HttpTask<String, String> pairs with BaseResult<String, String>, so both cast arguments
     * are String. The plain Map of parameters is args[0].
     */
    @Override
    public HttpTask<String, String> clickSplash(Map<String, String> parameters) {
        return adApi.clickSplash(parameters).process((IProcess<BaseResult<String, String>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * Takes a typed HashMap<String, String>, while most main-service methods take a raw HashMap.
     * Either way the map is stored in args[0].
     */
    @Override
    public HttpSuccessTask<String> clickVolume(HashMap<String, String> parameters) {
        return adApi.clickVolume(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<String> displayVolume(HashMap<String, String> parameters) {
        return adApi.displayVolume(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * For example, a successful ad list response is recorded together with its service code, path
     * and this parameter map.
     */
    @Override
    public HttpSuccessTask<List<AdResult>> getAdList(HashMap<String, String> parameters) {
        return adApi.getAdList(parameters).process((IProcess<BaseResult<List<AdResult>, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * The cast must name ArrayList exactly as the return type does, because a List type argument
     * would not match.
     */
    @Override
    public HttpSuccessTask<ArrayList<EvluationResidualResult>> getBrandsValueRate(HashMap parameters) {
        return api.getBrandsValueRate(parameters).process((IProcess<BaseResult<ArrayList<EvluationResidualResult>, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<String> getBuyNewCarUrl(HashMap parameters) {
        return api.getBuyNewCarUrl(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<CitysBean> getCityList(HashMap parameters) {
        return api.getCityList(parameters).process((IProcess<BaseResult<CitysBean, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    @Override
    public HttpSuccessTask<String> getCode(HashMap parameters) {
        return api.getCode(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    @Override
    public HttpSuccessTask<ImageCodeResult> getCodeIsNeedImageCode(HashMap parameters) {
        return api.getCodeIsNeedImageCode(parameters).process((IProcess<BaseResult<ImageCodeResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * Unlike getSellCarResult, which returns HttpSuccessTask<SellCarResult>, this returns
     * HttpTask<SellCarResult, Object>. Both cast the processor to BaseResult<SellCarResult,
     * Object>.
     */
    @Override
    public HttpTask<SellCarResult, Object> getEvlationResult(HashMap parameters) {
        return api.getEvlationResult(parameters).process((IProcess<BaseResult<SellCarResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<String> getEvluationCount(HashMap parameters) {
        return api.getEvluationCount(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<HistoryResult> getHistoryResult(HashMap parameters) {
        return api.getHistoryResult(parameters).process((IProcess<BaseResult<HistoryResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    @Override
    public HttpSuccessTask<HomePageResult> getHomePageInfo(HashMap parameters) {
        return api.getHomePageInfo(parameters).process((IProcess<BaseResult<HomePageResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    @Override
    public HttpSuccessTask<MessageInfoListResult> getMessageList(HashMap parameters) {
        return api.getMessageList(parameters).process((IProcess<BaseResult<MessageInfoListResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }


    @Override
    public HttpSuccessTask<List<ProgressDetailResult>> getProgressList(HashMap parameters) {
        return api.getProgressList(parameters).process((IProcess<BaseResult<List<ProgressDetailResult>, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<SellCarResult> getSellCarResult(HashMap parameters) {
        return api.getSellCarResult(parameters).process((IProcess<BaseResult<SellCarResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * Like clickSplash and showSplash, this takes a plain Map instead of a HashMap.
     */
    @Override
    public HttpSuccessTask<List<SplashResult>> getSplash(Map<String, String> parameters) {
        return adApi.getSplash(parameters).process((IProcess<BaseResult<List<SplashResult>, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<VersionJson> getVersionInfo(HashMap parameters) {
        return api.getVersionInfo(parameters).process((IProcess<BaseResult<VersionJson, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<WeChatLoginResult> getWeChatLoginManager(HashMap parameters) {
        return api.getWeChatLoginManager(parameters).process((IProcess<BaseResult<WeChatLoginResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<CarBrandResult> getCarBrandsResult(HashMap parameters) {
        return api.getCarBrandsResult(parameters).process((IProcess<BaseResult<CarBrandResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<CarSecondBrandResult> getCarBrandsSecondResult(HashMap parameters) {
        return api.getCarBrandsSecondResult(parameters).process((IProcess<BaseResult<CarSecondBrandResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<List<MoreAppResult>> getMoreInfo(HashMap parameters) {
        return api.getMoreInfo(parameters).process((IProcess<BaseResult<List<MoreAppResult>, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * The task is already HttpTask<Object, Object>, so ResultProcessor fits without a cast. The
     * HttpCoreBaseRequest itself becomes args[0].
     */
    @Override
    public HttpTask<Object, Object> http(HttpCoreBaseRequest httpCoreBaseRequest) {
        return api.http(httpCoreBaseRequest).process(new ResultProcessor(httpCoreBaseRequest));
    }

    @Override
    public HttpSuccessTask<String> isImageCodeCorrect(HashMap parameters) {
        return api.isImageCodeCorrect(parameters).process((IProcess<BaseResult<String, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    @Override
    public HttpSuccessTask<LoginResult> login(HashMap parameters) {
        return api.login(parameters).process((IProcess<BaseResult<LoginResult, Object>>) (IProcess) new ResultProcessor(parameters));
    }

    /**
     * No cast is needed: HttpSuccessTask<Object> pairs with BaseResult<Object, Object>, which is
     * the processor's own type.
     */
    @Override
    public HttpSuccessTask<Object> loginOut(HashMap parameters) {
        return api.loginOut(parameters).process(new ResultProcessor(parameters));
    }

    /**
     * Paired with clickSplash: both go to the ad service and return HttpTask<String, String>.
     */
    @Override
    public HttpTask<String, String> showSplash(Map<String, String> parameters) {
        return  adApi.showSplash(parameters).process((IProcess<BaseResult<String, String>>) (IProcess) new ResultProcessor(parameters));
    }




}
