package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.text.TextUtils;

import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

/**
 * The signed-in session as LoginController.saveLoginInfo keeps it (its keys): login flag, token
 * ("a|b|c"), phone. The screens ask it whether someone is signed in and clear it on logout or when
 * the server says the token is no longer valid.
 */
public class AppBuildInfo {

    public static final String LOGIN_KEY = "login_key";
    public static final String USER_TOKEN_KEY = "USER_TOKEN_KEY";
    public static final String USER_NAME_KEY = "USER_NAME_KEY";

    /** The token the last shouldReload call saw. */
    private static String seenToken;

    public static boolean isLogin(Context context) {
        Object flag = CorePersistenceUtil.getParam(LOGIN_KEY, 0);
        return flag instanceof Integer && (Integer) flag == 1 && !TextUtils.isEmpty(getToken(context));
    }

    /** The login token "a|b|c", empty when nobody is signed in. */
    public static String getToken(Context context) {
        return String.valueOf(CorePersistenceUtil.getParam(USER_TOKEN_KEY, ""));
    }

    /** The signed-in phone number, empty when nobody is signed in. */
    public static String getPhone() {
        return String.valueOf(CorePersistenceUtil.getParam(USER_NAME_KEY, ""));
    }

    /** Logs out on this device: the stored session and the token the requests carry go. */
    public static void clearLoginInfo() {
        CorePersistenceUtil.removeParam(LOGIN_KEY);
        CorePersistenceUtil.removeParam(USER_TOKEN_KEY);
        CorePersistenceUtil.removeParam(USER_NAME_KEY);
        CorePersistenceUtil.removeParam("WX_APP_TOKEN_KEY");
        CorePersistenceUtil.removeParam("WX_APP_UNION_ID_KEY");
        CorePersistenceUtil.removeParam("phoneNumberMD");
        CorePersistenceUtil.removeParam(CorePersistenceUtil.USERID);
        HttpConfig.setToken("");
    }

    /** True when the session changed (log in or out) since the last call: a page showing it reloads. */
    public static boolean shouldReload(Context context) {
        String token = getToken(context);
        boolean changed = seenToken != null && !seenToken.equals(token);
        seenToken = token;
        return changed;
    }
}
