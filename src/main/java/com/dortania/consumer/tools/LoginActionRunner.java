package com.dortania.consumer.tools;

import android.app.Activity;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.AppBuildInfo;

/** Runs an action that needs a signed-in user: at once when signed in, else the login screen opens. */
public class LoginActionRunner {

    public interface LoginCallback {
        void call();
    }

    public static final String LOGIN_ACTIVITY = "com.dortania.consumer.controller.login.LoginActivity";

    public static void run(Activity activity, LoginCallback callback) {
        if (activity == null) {
            return;
        }
        if (AppBuildInfo.isLogin(activity)) {
            callback.call();
        } else {
            activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
        }
    }
}
