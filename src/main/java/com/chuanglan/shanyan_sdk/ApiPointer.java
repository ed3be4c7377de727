/*
 * Lazily creates one shared instance that holds a string cache, a Random and an ApiPointUploader.
 * Building it also passes the APM endpoint from SdkSettings to ApmReporter, so that happens on the
 * first getInstance call.
 */
package com.chuanglan.shanyan_sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiPointer {
     private String tag = "ApiPointer";

    // 单例
    private static ApiPointer instance;


    // 存储缓存的数据
    private Map<String, String> cache;

    // 用于生成随机数
    private Random random;

    private ApiPointUploader configStore;


    // 构造函数
    private ApiPointer() {
        this.cache = new HashMap<>();
        this.random = new Random();
        this.configStore = new ApiPointUploader();
        ApmReporter.Companion.setApmApi(SdkSettings.Companion.getApmApi());
    }

    // 获取实例
    public static ApiPointer getInstance() {
        if (instance == null) {
            synchronized (ApiPointer.class) {
                if (instance == null) {
                    instance = new ApiPointer();
                }
            }
        }

        return instance;
    }


    // 获取缓存的数据
    public String getCachedValue(String rid) {
        // Returns null when the cache has no entry for rid.
        return cache.get(rid);
    }


    public ApiPointUploader getConfigStore() {
        return configStore;
    }


}
