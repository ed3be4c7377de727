package com.chuanglan.shanyan_sdk;

/**
 * The outcome of an APM upload (ApmReporter.reportBatch).
 */
public interface ApmCallback {
    void onSuccess();

    void onError(String desc);
}
