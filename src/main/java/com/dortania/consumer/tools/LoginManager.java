package com.dortania.consumer.tools;

import android.app.Activity;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.base.ConsumerApplicationLike;

/** The sign-in gate of the sell tab: whether a user is signed in, and the login screen for one who is not. */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    /** What startLogin was handed, given back to handleLoggedIn once signed in. */
    private Object loginCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static boolean isLogin() {
        return AppBuildInfo.isLogin(ConsumerApplicationLike.getAppContext());
    }

    /** Opens the login screen for a result with the given request code. */
    public void startLogin(Activity activity, Object callback, int requestCode) {
        loginCallback = callback;
        activity.startActivityForResult(new Intent().setClassName(activity, LoginActionRunner.LOGIN_ACTIVITY), requestCode);
    }

    /** Signed in: runs the callback when it is a Runnable (null: the one startLogin kept). */
    public void handleLoggedIn(Object callback) {
        Object pending = callback != null ? callback : loginCallback;
        loginCallback = null;
        if (pending instanceof Runnable) {
            ((Runnable) pending).run();
        }
    }
}
