package com.chuanglan.shanyan_sdk;

import consumer.ttpc.com.httpmodule.bean.BaseResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The latest successful answer of each request (service code, path and parameters), as
 * ConsumerApiProxy records them; the newest 50 are kept.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, BaseResult> results = new LinkedHashMap<String, BaseResult>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, BaseResult> eldest) {
            return size() > 50;
        }
    };

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(int serviceCode, String path, Object parameters, BaseResult result) {
        results.put(serviceCode + "|" + path + "|" + Objects.hashCode(parameters), result);
    }
}
