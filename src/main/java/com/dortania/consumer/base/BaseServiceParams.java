/*
 * Static builders for request parameter maps. Each method returns a new HashMap, keyed by the
 * field names that one service call expects. Phone numbers go through Tools.encryptPhone in
 * cancelAccount, getCode, getCodeCancel, isNeedImageCode, getShareResult and login, while
 * getEvlationResult and getSellCarRequest put mobile in as given. Those two methods also add
 * device identifiers read through ConsumerApplicationLike.getAppContext() and SharedPrefsUtil. No
 * state is shared between calls, so a caller may add keys to the returned map.
 */
package com.dortania.consumer.base;

import android.text.TextUtils;

import com.dortania.consumer.tools.SharedPrefsUtil;
import com.chuanglan.shanyan_sdk.AppInfo;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.core.cores.services.CoreServiceParameter;

import java.util.HashMap;

/**
 * 此文件为几个Vm的请求参数
 **/
public class BaseServiceParams extends CoreServiceParameter {

    /**
     * The code and userId are sent as given; only the phone number is encrypted.
     */
    public static HashMap<String, Object> cancelAccount(String id, String code, String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", id);
        params.put("code", code);
        params.put("mobile", Tools.encryptPhone(phone));
        return params;
    }

    /**
     * Unlike most builders here, this returns a String-valued map, with the request id under the
     * key "id".
     */
    public static HashMap<String, String> clickVolume(String requestId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", requestId);
        return params;
    }

    public static HashMap<String, String> displayVolume(String id) {
        // Delegates to clickVolume, so both calls send identical maps, and a change to clickVolume
        // changes this one too.
        return clickVolume(id);
    }

    public static HashMap<String, Object> getCode(String phone, String imageToken, String imageCode, String type,String neCaptchaValidate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", Tools.encryptPhone(phone));
        params.put("imageToken", imageToken);
        params.put("imageCode", imageCode);
        params.put("loginChoiceType", type);
        // TextUtils.isEmpty is true for both null and "", so the key is left out entirely rather
        // than sent empty.
        if(!TextUtils.isEmpty(neCaptchaValidate)){
            params.put("neCaptchaValidate", neCaptchaValidate);
        }
        return params;
    }

    public static HashMap<String, Object> getCodeCancel(String phone, String imageToken, String imageCode, String type) {
        // Passing null means neCaptchaValidate is never added. The result has five keys: mobile,
        // imageToken, imageCode, loginChoiceType and from="cancel".
        HashMap<String, Object> params = getCode(phone, imageToken, imageCode, type,null);
        params.put("from", "cancel");
        return params;
    }

    public static HashMap<String, Object> isBand(String token) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", token);
        return params;
    }

    /**
     * The argument is sent under the key "currentPage" as a boxed Integer.
     */
    public static HashMap<String, Object> getmessage(int currentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", currentId);
        return params;
    }

    /**
     * 系统版本在线升级
     */
    public static HashMap<String, Object> version() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        // Declared to throw Exception, so every caller must catch it. The same AppInfo.getVersionName() value is
        // sent as "remark" in bindDeviceToken.
        params.put("version", AppInfo.getVersionName());
        // The app tag and the channel both come from AppInfo; the channel is sent under the key
        // "uuUserId".
        params.put("type", AppInfo.getAppTag());
        params.put("uuUserId", AppInfo.getChannel());
        return params;
    }

    /**
     * 判断全平台用户是否需要图形验证码
     */
    public static HashMap<String, Object> isNeedImageCode(String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", Tools.encryptPhone(phone));
        return params;
    }

    /**
     * 判断图形验证码是否正确
     */
    public static HashMap<String, Object> isImageCodeCorrect(String imageCode, String imageToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imageCode", imageCode);
        params.put("imageToken", imageToken);
        return params;
    }

    /**
     * 获取所有卖车进度列表
     */
    public static HashMap<String, Object> getProgressList() {
        // Returns an empty map, but still a new one on each call.
        HashMap<String, Object> params = new HashMap<>();
        return params;
    }

    /**
     * 根据auctionId获取进度详情
     */
    public static HashMap<String, Object> getProgressDetail(int auctionId) {
        HashMap<String, Object> params = new HashMap<>();
        // auctionId is boxed to an Integer, and confirmDeal builds the same single-key map.
        params.put("auctionId",auctionId);
        return params;
    }

    /**
     * 确认成交
     */
    public static HashMap<String, Object> confirmDeal(int auctionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("auctionId",auctionId);
        return params;
    }

    /**
     * 获取首页相关信息
     */
    public static HashMap<String, Object> getHomePageInfo(String cityName){
        HashMap<String,Object> params = new HashMap<>();
        params.put("city",cityName);
        return params;
    }

    /**
     * The body throws nothing checked, yet the throws clause still forces callers to handle
     * Exception.
     */
    public static HashMap<String, Object> getCity(String city) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", city);
        return params;
    }

    /**
     * 获取估价结果
     *
     * @param source
     * @param mobile
     * @param city
     * @param family
     * @param brand
     * @return
     */
    public static HashMap<String, Object> getEvlationResult(
            String source
            , String mobile
            , String city
            , String family
            , String brand) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", source);
        // Unlike the other builders, this puts mobile in unencrypted.
        params.put("mobile", mobile);
        params.put("city", city);
        params.put("family", family);
        params.put("brand", brand);
        // IMEI and Android id are read through the application context. The oaid falls back to "0"
        // when none is stored.
        params.put("phoneImei", Tools.getImei(ConsumerApplicationLike.getAppContext()));
        params.put("androidId", Tools.getAndroidId(ConsumerApplicationLike.getAppContext()));
        params.put("oaid", SharedPrefsUtil.getInstance(ConsumerApplicationLike.getAppContext()).getString("oaid", "0"));
        return params;
    }

    public static HashMap<String, Object> getEvluationCount() {
        // Empty map; this request needs no fields.
        return new HashMap<>();
    }

    /**
     * 获取车辆估价历史记录
     *
     * @param type
     * @return
     */
    public static HashMap<String, Object> getHistoryResult(String type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return params;
    }

    /**
     * 获取分享结果
     *
     * @param mobile
     * @param name
     * @param city
     * @param brand
     * @param source
     * @param utm_source
     * @param recMobile
     * @param specialCity
     * @return
     */
    public static HashMap<String, Object> getShareResult(
            String mobile
            , String name
            , String city
            , String brand
            , String source
            , String utm_source
            , String recMobile
            , String specialCity) {
        HashMap<String, Object> params = new HashMap<>();
        // Only mobile is encrypted; recMobile is sent as given.
        params.put("mobile", Tools.encryptPhone(mobile));
        params.put("name", name);
        params.put("city", city);
        params.put("brand", brand);
        params.put("source", source);
        params.put("utm_source", utm_source);
        params.put("recMobile", recMobile);
        params.put("specialCity", specialCity);
        return params;
    }

    /**
     * 绑定设备推送
     *
     * @param userId
     * @return
     */
    public static HashMap<String, Object> bindDeviceToken(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The push token is read from Tools at call time, so a token that is not yet available is
        // sent as whatever Tools returns then.
        params.put("deviceTokens", Tools.getPushToken());
        // Fixed values sent as strings; remark carries the same AppInfo.getVersionName() value that version() sends.
        params.put("appProductType", "3");
        params.put("mobileType", "0");
        params.put("remark", AppInfo.getVersionName());
        return params;
    }

    /**
     * 检验是否支持寻车相关接口
     * @param city
     * @return
     */
    public static HashMap<String, Object> getSupportBuyCar(String city) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("city", city);
        return params;
    }

    /**
     * 寻车--查询车辆品牌列表
     *
     * @return
     */
    public static HashMap<String, Object> getCarBrandsResult() {
        // Empty map; the brand list takes no filter.
        HashMap<String, Object> params = new HashMap<>();
        return params;
    }

    /**
     * 寻车--查询车系列表
     *
     * @param brandId
     * @return
     */

    public static HashMap<String, Object> getCarBrandsSecondResult(int brandId) {
        HashMap<String, Object> params = new HashMap<>();
        // brandId is boxed to an Integer.
        params.put("brandId", brandId);
        return params;
    }

    /**
     * 寻车--提交寻车请求
     *
     * @param mobile
     * @param city
     * @param source
     * @return
     */
    public static HashMap<String, Object> getSellCarRequest(String mobile, String city, String source) {
        HashMap<String, Object> params = new HashMap<>();
        // mobile is sent unencrypted, like in getEvlationResult.
        params.put("mobile", mobile);
        params.put("city", city);
        params.put("source", source);
        // Same device identifiers as getEvlationResult, with the same "0" fallback for oaid, plus
        // the MAC address and a fixed os value of "0".
        params.put("phoneImei", Tools.getImei(ConsumerApplicationLike.getAppContext()));
        params.put("androidId", Tools.getAndroidId(ConsumerApplicationLike.getAppContext()));
        params.put("oaid", SharedPrefsUtil.getInstance(ConsumerApplicationLike.getAppContext()).getString("oaid", "0"));
        params.put("mac", Tools.getMacAddress(ConsumerApplicationLike.getAppContext()));
        params.put("os", "0");
        return params;
    }

    /**
     * 根据品牌搜索品牌估值率
     *
     * @param brand
     * @return
     */
    public static HashMap<String, Object> getBrandsValueRate(String brand) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brand", brand);
        return params;
    }

    /**
     * 登录
     *
     * @param mobile
     * @param code
     * @param wxInfo
     * @param type
     * @return
     */
    public static HashMap<String, Object> login(String mobile, String code, Object wxInfo, String type) {
        HashMap<String, Object> params = new HashMap<>();
        // wxInfo is stored as whatever object the caller passes, and HashMap accepts null here.
        params.put("mobile", Tools.encryptPhone(mobile));
        params.put("vcode", code);
        params.put("wxInfo", wxInfo);
        params.put("loginChoiceType", type);
        return params;
    }

    public static HashMap<String, Object> loginOut(String appToken1, String appToken2, String appToken3) {
        HashMap<String, Object> params = new HashMap<>();

        // All three tokens are sent as given, including any that are null.
        params.put("appToken1", appToken1);
        params.put("appToken2", appToken2);
        params.put("appToken3", appToken3);

        return params;
    }

    /**
     * 微信登录相关参数
     *
     * @param unionId
     * @param openId
     * @return
     */
    public static HashMap<String, Object> getWeChatLoginManager(String unionId, String openId) {
        HashMap<String, Object> params = new HashMap<>();
        // Keys are lowercase "unionid" and "openid", even though the parameters are camelCase.
        params.put("unionid", unionId);
        params.put("openid", openId);
        return params;
    }

    /**
     * 获取广告
     *
     * @return
     */
    public static HashMap<String, String> getAdList() {
        HashMap<String, String> params = new HashMap<>();
        // The module id is the fixed string "4" in a String-valued map.
        params.put("moduleId", "4");
        return params;
    }
}
