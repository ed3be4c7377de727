/*
 * Feeds H5JsBridge the JSON messages a page would send and checks which H5Navigator calls they
 * become. Calls records each call as a line of its name and arguments, and call builds a message.
 * The one test sends eleven messages in order and compares the recorded lines with the nine
 * expected ones.
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.dortania.consumer.bean.JsBridgeDownloadFileBean;
import com.dortania.consumer.bean.JsBridgeShareBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's calls as H5JsBridge reads them and hands them to the app's side (H5Navigator). */
@RunWith(RobolectricTestRunner.class)
public class H5JsBridgeTest {

    /** Writes down each call that reaches the app's side. */
    static class Calls implements H5Navigator {
        final List<String> calls = new ArrayList<>();
        /**
         * keep, the parameter map and f are all recorded because appRouter's flags and function id
         * arrive through them.
         */
        public void openPage(String url, String f, String c, boolean keep, Map p) { calls.add("openPage " + url + " " + keep + " " + p + " " + f); }
        public void closePage(String c) { calls.add("closePage " + c); }
        public void downloadFile(JsBridgeDownloadFileBean b, String c) { calls.add("downloadFile " + b.getFileUrl() + " " + c); }
        public void getAppToken(String c) { calls.add("getAppToken " + c); }
        public void getAppVersion(String c) { calls.add("getAppVersion " + c); }
        public void getLocationCoordinate(String c) { calls.add("getLocationCoordinate " + c); }
        public void getScreenInfo(String c) { calls.add("getScreenInfo " + c); }
        public void getUserInfo(String t, String c) { calls.add("getUserInfo " + t + " " + c); }
        public void goAppLogin(String s, String c) { calls.add("goAppLogin " + s + " " + c); }
        public void goBack(String c) { calls.add("goBack " + c); }
        public void refreshPage(String c) { calls.add("refreshPage " + c); }
        public void toggleLoading(boolean s, String c) { calls.add("toggleLoading " + s + " " + c); }
        /**
         * Only the first platform's share URL is recorded.
         */
        public void shareContent(JsBridgeShareBean b, String c) { calls.add("shareContent " + b.getShareTitle() + " " + b.getPlatform().get(0).getShareUrl() + " " + c); }
        public void updateTitle(String t, String c) { calls.add("updateTitle " + t + " " + c); }
        public void launchMiniProgram(String u, String p, String c) { calls.add("launchMiniProgram " + u + " " + p + " " + c); }
    }

    /**
     * args is sent as a quoted JSON string inside the message, not as an object. Example:
     * call("closePage", "{}", "6") gives {"actionType":"closePage","args":"{}","functionId":"6"}.
     */
    private static String call(String action, String args, String functionId) {
        return "{\"actionType\":\"" + action + "\",\"args\":" + org.json.JSONObject.quote(args) + ",\"functionId\":\"" + functionId + "\"}";
    }

    @Test
    public void eachCallReachesTheAppWithItsArgumentsAndFunctionId() {
        Calls app = new Calls();
        // The bridge wraps a real WebView under Robolectric, and app receives every call the
        // bridge hands on.
        H5JsBridge bridge = new H5JsBridge(new WebView(RuntimeEnvironment.getApplication()), app);

        bridge.getAppVersion(call("getAppVersion", "{}", "1"));
        bridge.updateTitle(call("updateTitle", "{\"title\":\"Car\"}", "2"));
        bridge.getUserInfo(call("getUserInfo", "{\"userInfoType\":\"token,appId\"}", "3"));
        bridge.goAppLogin(call("goAppLogin", "{\"isForceLogin\":\"0\"}", "4"));
        // Without isForceLogin, the call reaches the app with "0", the same as an explicit "0".
        bridge.goAppLogin(call("goAppLogin", "{}", "5"));
        bridge.closePage(call("closePage", "{}", "6"));
        // showLoading reaches the app as toggleLoading, and updateShareButton below reaches it as
        // shareContent.
        bridge.showLoading(call("showLoading", "{\"showLoading\":true}", "7"));
        bridge.updateShareButton(call("updateShareButton",
                "{\"shareTitle\":\"T\",\"platform\":[{\"shareUrl\":\"http://x/p\",\"shareType\":0}]}", "8"));
        // finish arrives as keep, finish and tab together arrive as the parameter map, and the
        // function id arrives as f.
        bridge.appRouter(call("appRouter", "{\"url\":\"ttpaicon://consumer/home\",\"finish\":true,\"tab\":1}", "9"));
        // A call whose actionType is another action's is not handed on.
        bridge.closePage(call("goBack", "{}", "10"));
        // An empty title is not handed on, so no line is expected for call 11.
        bridge.updateTitle(call("updateTitle", "{\"title\":\"\"}", "11"));

        // Exactly these nine lines are expected, in this order, so calls 10 and 11 must add
        // nothing.
        assertEquals(List.of(
                "getAppVersion 1",
                "updateTitle Car 2",
                "getUserInfo token,appId 3",
                "goAppLogin 0 4",
                "goAppLogin 0 5",
                "closePage 6",
                "toggleLoading true 7",
                "shareContent T http://x/p 8",
                "openPage ttpaicon://consumer/home true {finish=true, tab=1} 9"), app.calls);
    }
}
