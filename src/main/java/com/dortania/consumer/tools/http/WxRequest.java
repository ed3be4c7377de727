/*
 * Calls two WeChat OAuth endpoints under apiUrl with GET and turns each JSON reply into an object.
 * Each request method puts its query values in a map and hands it, with the endpoint URL, to the
 * inherited get, which returns the body or null. The body then goes to parseResult with a static
 * parser method. A null body or malformed JSON gives null. Any parseable JSON object gives a
 * filled object, because the parsers read every key with optString.
 */
package com.dortania.consumer.tools.http;

import com.dortania.consumer.bean.response.WxInfoResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信认证服务请求类，处理微信授权相关的 HTTP 请求。
 */
public class WxRequest extends BaseGetRequest {
    /** Where WeChat's OAuth API is; a run without WeChat points it at a stand-in. */
    public static String apiUrl = "https://api.weixin.qq.com/";

    /**
     * 获取 Access Token
     * 
     * @param appId 微信应用ID
     * @param secret 微信应用密钥
     * @param code 授权码
     * @param grantType 授权类型
     * @return 包含 token 信息的对象，请求失败返回 null
     */
    public WxAccessToken requestAccessToken(String appId, String secret, String code, String grantType) {
        // A HashMap keeps no insertion order, so the order of parameters in the query string
        // follows the map's iteration, not the order of these puts.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", secret);
        params.put("code", code);
        params.put("grant_type", grantType);

        // apiUrl is public and static, so reassigning it redirects both requests of every
        // instance. It has to end with a slash, because the paths are appended to it directly.
        String json = get(apiUrl + "sns/oauth2/access_token", params);
        return parseResult(json, WxRequest::parseAccessToken);
    }

    /**
     * 获取用户信息
     * 
     * @param accessToken 访问令牌
     * @param openId 用户标识
     * @return 包含用户信息的对象，请求失败返回 null
     */
    public WxInfoResult requestUserInfo(String accessToken, String openId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);

        String json = get(apiUrl + "sns/userinfo", params);
        return parseResult(json, WxRequest::parseUserInfo);
    }

    /**
     * 微信访问令牌信息类，包含 access_token 等授权信息。
     */
    public static class WxAccessToken extends ErrorInfo {
        public String access_token;

        /**
         * Kept as a string: optString turns a numeric expires_in such as 7200 into "7200".
         */
        public String expires_in;

        public String openid;

        public String refresh_token;

        public String scope;

        public String unionid;

        public String getAccess_token() {
            return access_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getOpenid() {
            return openid;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }

    /**
     * 解析访问令牌信息
     * 
     * @param obj JSON 对象
     * @return 访问令牌信息
     */
    private static WxAccessToken parseAccessToken(JSONObject obj) throws JSONException {
        // optString returns an empty string for an absent key, so a reply that lacks these keys
        // still yields a token, with empty fields, rather than null. The inherited state and desc
        // are not set here and keep their defaults.
        WxAccessToken token = new WxAccessToken();
        token.setAccess_token(obj.optString("access_token"));
        token.setExpires_in(obj.optString("expires_in"));
        token.setOpenid(obj.optString("openid"));
        token.setRefresh_token(obj.optString("refresh_token"));
        token.setScope(obj.optString("scope"));
        token.setUnionid(obj.optString("unionid"));
        return token;
    }

    /**
     * 解析用户信息
     * 
     * @param obj JSON 对象
     * @return 用户信息
     */
    private static WxInfoResult parseUserInfo(JSONObject obj) throws JSONException {
        WxInfoResult userInfo = new WxInfoResult();
        // Numeric values such as sex come back in string form, so 1 becomes "1". Absent keys
        // become empty strings.
        userInfo.setUnionid(obj.optString("unionid"));
        userInfo.setOpenid(obj.optString("openid"));
        userInfo.setCity(obj.optString("city"));
        userInfo.setCountry(obj.optString("country"));
        userInfo.setHeadimgurl(obj.optString("headimgurl"));
        userInfo.setNickname(obj.optString("nickname"));
        userInfo.setSex(obj.optString("sex"));
        userInfo.setProvince(obj.optString("province"));
        return userInfo;
    }
}
