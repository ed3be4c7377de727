package com.dortania.consumer.controller.share;

import com.weibo.ssosdk.VisitorLoginListener;
import com.weibo.ssosdk.WeiboSsoSdk;
import com.weibo.ssosdk.WeiboSsoSdkConfig;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the Weibo SDK's sign-in part, WeiboSsoSdk: the served class loads its native library
 * (sharewind) when it is set up, which this host can't load, and signs the install in as a visitor at
 * Weibo's server, which can't be had. This one loads nothing; initConfig keeps the first valid
 * config, as the SDK's does; getInstance gives one instance, without the SDK's upload threads; the
 * visitor login hands its listener a visitor id of this install's own, which getAid gives too.
 */
@Implements(WeiboSsoSdk.class)
public class ShadowWeiboSsoSdk {
    private static WeiboSsoSdkConfig config;
    private static WeiboSsoSdk instance;
    private static String aid;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized boolean initConfig(WeiboSsoSdkConfig given) {
        if (given == null || !given.verify() || config != null) {
            return false;
        }
        config = given;
        return true;
    }

    @Implementation
    protected static synchronized WeiboSsoSdk getInstance() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(WeiboSsoSdk.class);
        }
        return instance;
    }

    /** The SDK's constructor starts its upload threads, which call the native library: none here. */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void visitorLogin(VisitorLoginListener listener) {
        WeiboSsoSdk.VisitorLoginInfo info = new WeiboSsoSdk.VisitorLoginInfo();
        ReflectionHelpers.setField(info, "mAid", getAid());
        listener.handler(info);
    }

    @Implementation
    protected synchronized String getAid() {
        if (aid == null) {
            aid = UUID.randomUUID().toString();
        }
        return aid;
    }
}
