package com.dortania.consumer.tools;

import android.content.Context;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.core.cores.utils.CorePersistenceUtil;

/**
 * The settings and sell-car screens' view of the session (kept by AppBuildInfo) and the one-time
 * guides: the brand picker's first-valuation guide (getFlag/saveFlag) and the residual-value tips
 * (getString/markShown), each in its own slot, holding the guide's name once shown.
 */
public class PreferenceUtil {

    private static final String GUIDE_FLAG_KEY = "guide_flag";
    private static final String TIPS_FLAG_KEY = "guide_tips";

    public static boolean isLoggedIn(Context context) {
        return AppBuildInfo.isLogin(context);
    }

    /** The login token "a|b|c". */
    public static String getLoginData(Context context) {
        return AppBuildInfo.getToken(context);
    }

    public static String getPhone() {
        return AppBuildInfo.getPhone();
    }

    public static void clearLoginData() {
        AppBuildInfo.clearLoginInfo();
    }

    public static void clear() {
        AppBuildInfo.clearLoginInfo();
    }

    public static String getFlag(Context context) {
        return String.valueOf(CorePersistenceUtil.getParam(GUIDE_FLAG_KEY, ""));
    }

    public static void saveFlag(Context context, String flag) {
        CorePersistenceUtil.setParam(GUIDE_FLAG_KEY, flag);
    }

    public static String getString(Context context) {
        return String.valueOf(CorePersistenceUtil.getParam(TIPS_FLAG_KEY, ""));
    }

    public static void markShown(Context context, String flag) {
        CorePersistenceUtil.setParam(TIPS_FLAG_KEY, flag);
    }

    /** A stored flag (AppHealth's), the default while none is stored. */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) CorePersistenceUtil.getParam(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        CorePersistenceUtil.setParam(key, value);
    }
}
