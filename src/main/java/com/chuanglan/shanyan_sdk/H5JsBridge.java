/*
 * Receives calls from a WebView page's JavaScript, each carrying a JSON string with actionType,
 * args and functionId, and forwards valid requests to an H5Navigator. Each handler first checks
 * that actionType equals its own name, then parses what it needs from args and passes the
 * message's functionId, empty when absent, to the navigator. Most parsing failures are caught and
 * printed, so a malformed message is simply ignored. Methods marked JavascriptInterface are
 * invoked on the WebView's JavaScript bridge thread, not the main thread.
 */
package com.chuanglan.shanyan_sdk;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dortania.consumer.bean.JsBridgeDownloadFileBean;
import com.dortania.consumer.bean.JsBridgeShareBean;
import com.dortania.core.cores.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class H5JsBridge {
    protected H5Navigator navigator;
    protected WebView webView;

    public H5JsBridge(WebView webView, H5Navigator navigator){
        this.navigator = navigator;
        this.webView = webView;
    }

    /**
     * Returns the args string when actionType equals the expected name. Returns the sentinel
     * NOT_EQUALS when it differs or the expected name is empty, and GET_EXCEPTION when json is
     * empty or unparsable or lacks actionType or args. Example: {'actionType':'goBack','args':'x'}
     * gives 'x' for goBack and NOT_EQUALS for closePage.
     */
    private String extractArgs(String json, String actionType) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                String jsonActionType = jsonObject.getString("actionType");
                String args = jsonObject.getString("args");
                if (!TextUtils.isEmpty(actionType) && actionType.equals(jsonActionType)) {
                    return args;
                } else {
                    return "NOT_EQUALS";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "GET_EXCEPTION";
    }

    /**
     * Returns an empty string when json is null, unparsable or has no functionId, so callers
     * always get a non-null id.
     */
    private String extractFunctionId(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getString("functionId");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only for non-empty json whose actionType equals the non-empty expected name; any parse
     * failure yields false.
     */
    private boolean isActionType(String json, String actionType) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                String jsonActionType = jsonObject.getString("actionType");
                if (!TextUtils.isEmpty(actionType) && actionType.equals(jsonActionType)) {
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void appRouter(String json) {
        LogUtil.e("H5NATIVE","appRouter:"+json);
        String args = extractArgs(json, "appRouter");
        // Both sentinels and an empty args string end the call here, before any parsing.
        if ("GET_EXCEPTION".equals(args) || TextUtils.isEmpty(args) || "NOT_EQUALS".equals(args)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject argsJSONObject = new JSONObject(args);
                // getString throws when url is absent, and the outer catch turns that into a
                // no-op; finish defaults to false when missing.
                String url = argsJSONObject.getString("url");
                boolean finish = false;
                if(argsJSONObject.has("finish")) {
                    finish = argsJSONObject.getBoolean("finish");
                }
                if (!TextUtils.isEmpty(url)) {
                    // url is removed so the remaining keys, including finish if present, become
                    // the extra map: args {'url':'a','finish':true,'id':1} gives extra holding
                    // finish and id.
                    argsJSONObject.remove("url");
                    Map extra = JsonMapUtil.jsonToMap(argsJSONObject.toString());
                    navigator.openPage(url,extractFunctionId(json),null,finish,extra);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closePage(String json){
        LogUtil.e("H5NATIVE","closePage:"+json);
        if(isActionType(json, "closePage")) {
            navigator.closePage(extractFunctionId(json));
        }
    }

    @JavascriptInterface
    public void downloadFile(String json) {
        LogUtil.e("H5NATIVE","downloadFile:"+json);
        String args = extractArgs(json, "downloadFile");
        // Here args is the args string, or GET_EXCEPTION when the message has no args key;
        // conversion and navigator errors are caught.
        if (isActionType(json, "downloadFile")) {
            try {
                JsBridgeDownloadFileBean downloadFileBean = new JsonConverter().fromJson(args, JsBridgeDownloadFileBean.class);
                navigator.downloadFile(downloadFileBean,extractFunctionId(json));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void getAppToken(String json) {
        LogUtil.e("H5NATIVE","getAppToken:"+json);
        if (isActionType(json, "getAppToken")) {
            navigator.getAppToken(extractFunctionId(json));
        }
    }

    @JavascriptInterface
    public void getAppVersion(String json) {
        LogUtil.e("H5NATIVE","getAppVersion:"+json);
        if (isActionType(json, "getAppVersion")) {
            navigator.getAppVersion(extractFunctionId(json));
        }
    }

    @JavascriptInterface
    public void getLocationCoordinate(String json) {
        LogUtil.e("H5NATIVE","getLocationCoordinate:"+json);
        extractArgs(json, "getLocationCoordinate");
        if (isActionType(json, "getLocationCoordinate")) {
            try {
                navigator.getLocationCoordinate(extractFunctionId(json));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void getScreenInfo(String json) {
        LogUtil.e("H5NATIVE","getScreenInfo:"+json);
        if (isActionType(json, "getScreenInfo")) {
            // After the actionType check, args is either the real args string or GET_EXCEPTION, so
            // only an empty args string skips the call; its content is not read.
            String args = extractArgs(json, "getScreenInfo");
            if (!TextUtils.isEmpty(args)) {
                navigator.getScreenInfo(extractFunctionId(json));
            }
        }
    }

    @JavascriptInterface
    public void getUserInfo(String json) {
        LogUtil.e("H5NATIVE","getUserInfo:"+json);
        if (isActionType(json, "getUserInfo")) {
            String args = extractArgs(json, "getUserInfo");
            if (!TextUtils.isEmpty(args)) {
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    // A missing userInfoType, or args that is not a JSON object, throws
                    // JSONException, and the navigator is then not called.
                    String userInfoType = jsonObject.getString("userInfoType");
                    navigator.getUserInfo(userInfoType, extractFunctionId(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @JavascriptInterface
    public void goAppLogin(String json) {
        LogUtil.e("H5NATIVE","goAppLogin:"+json);
        if (isActionType(json, "goAppLogin")) {
            String args = extractArgs(json, "goAppLogin");
            if (!TextUtils.isEmpty(args)) {
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    String isForceLogin = jsonObject.getString("isForceLogin");
                    navigator.goAppLogin(isForceLogin, extractFunctionId(json));
                } catch (JSONException e) {
                    // Falls back to isForceLogin '0' when args does not parse or lacks
                    // isForceLogin, for example args GET_EXCEPTION from a message without an args
                    // key.
                    navigator.goAppLogin("0", extractFunctionId(json));
                    e.printStackTrace();
                }
            }
        }
    }

    @JavascriptInterface
    public void goBack(String json) {
        LogUtil.e("H5NATIVE","goBack:"+json);
        if (isActionType(json, "goBack")) {
            navigator.goBack(extractFunctionId(json));
        }
    }

    @JavascriptInterface
    public void refreshPage(String json) {
        LogUtil.e("H5NATIVE","refreshPage:"+json);
        // Exceptions thrown by the navigator are caught here, unlike in closePage or goBack, where
        // they propagate to the caller.
        try {
            if (isActionType(json, "refreshPage")) {
                navigator.refreshPage(extractFunctionId(json));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showLoading(String json) {
        LogUtil.e("H5NATIVE","showLoading:"+json);
        if (isActionType(json, "showLoading")) {
            String args = extractArgs(json, "showLoading");
            if (!TextUtils.isEmpty(args)) {
                try {
                    JSONObject jsonObject = new JSONObject(args);
                    // A missing showLoading key throws JSONException, so nothing is toggled.
                    boolean showLoading = jsonObject.getBoolean("showLoading");
                    navigator.toggleLoading(showLoading, extractFunctionId(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @JavascriptInterface
    public void updateShareButton(String json) {
        LogUtil.e("H5NATIVE","updateShareButton:"+json);
        String args = extractArgs(json, "updateShareButton");
        if ("GET_EXCEPTION".equals(args) || TextUtils.isEmpty(args) || "NOT_EQUALS".equals(args)) {
            return;
        }
        try {
            // Conversion and navigator failures are caught, so a malformed share payload is
            // ignored.
            JsBridgeShareBean downloadFileBean = new JsonConverter().fromJson(args, JsBridgeShareBean.class);
            navigator.shareContent(downloadFileBean,extractFunctionId(json));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void updateTitle(String json) {
        LogUtil.e("H5NATIVE","updateWPTitle:"+json);
        String args = extractArgs(json, "updateTitle");
        if ("GET_EXCEPTION".equals(args) || TextUtils.isEmpty(args) || "NOT_EQUALS".equals(args)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject jsonObject = new JSONObject(args);
                // A missing title throws and is caught; an empty title is skipped, so the current
                // title stays.
                String title = jsonObject.getString("title");
                if (!TextUtils.isEmpty(title)) {
                    navigator.updateTitle(title,extractFunctionId(json));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void wxAppletsRouter(String json) {
        LogUtil.e("H5NATIVE","wxAppletsRouter:"+json);
        String args = extractArgs(json, "wxAppletsRouter");
        if ("GET_EXCEPTION".equals(args) || TextUtils.isEmpty(args) || "NOT_EQUALS".equals(args)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject argsJSONObject = new JSONObject(args);
                // appletsId and path must both be present or getString throws; only path must also
                // be non-empty, so an empty appletsId is still forwarded.
                String appletsId = argsJSONObject.getString("appletsId");
                String path = argsJSONObject.getString("path");
                if (!TextUtils.isEmpty(path)) {
                    navigator.launchMiniProgram(appletsId,path,extractFunctionId(json));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
