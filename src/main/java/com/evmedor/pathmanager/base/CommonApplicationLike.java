/*
 * Tinker ApplicationLike base that sets the app's startup order. When the base context is
 * attached, it installs MultiDex and then runs PathManagerInit with this instance. onCreate then
 * calls the abstract init hooks in a fixed sequence: MVVM, environment, HTTP, Fresco, logging,
 * HTTP APIs, service mediators, then the database. It finishes with sendReport. Subclasses
 * implement the hooks, and sendReport does nothing unless overridden.
 */
package com.evmedor.pathmanager.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.multidex.MultiDex;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.evmedor.pathmanager.PathManagerInit;

public abstract class CommonApplicationLike extends DefaultApplicationLike {
    private static final String TAG = "Tinker.CommonApplicationLike";

    public CommonApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each hook runs only after the ones above it have returned, so an implementation can rely
        // on earlier setup; for example, initHttpApis runs after initHttp.
        initMVVM();
        //全局环境设置
        initGlobleEnvConfig();
        //网络相关初始化
        initHttp();
        //Fresco图片库初始化
        initFresco();
        //log上报
        initLogUtil();
        initHttpApis();
        //初始化所有服务/mediator
        initAppServicesMediators();

        initToast();
        initDB();
        //上传所有信息
        sendReport();


    }

    /**
     * Empty by default. An override runs as the last step of onCreate, after every init hook.
     */
    protected void sendReport() {

    }


    private void initToast() {


    }


    public abstract void initAppServicesMediators();

    public abstract void initFresco();

    protected abstract void initDB();

    public abstract void initLogUtil();

    public abstract void initHttp();

    public abstract void initMVVM();
    public abstract void initGlobleEnvConfig();
    public abstract void initHttpApis();
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed as the base context is attached, ahead of onCreate, so classes in
        // secondary dex files can load when onCreate runs.
        MultiDex.install(base);
        PathManagerInit.init(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // Forwards to the wrapped Application, because an ApplicationLike is not itself an
        // Application.
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

}
