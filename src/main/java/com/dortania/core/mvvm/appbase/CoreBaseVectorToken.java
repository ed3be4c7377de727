/*
 * Holds the bookkeeping for one request of a view model: the method name and request code that
 * identify it, its TaskToken and HttpCoreBaseRequest, its response or exception, and three atomic
 * flags. CoreBaseViewModel keeps these objects in a Vector and finds them by method name or by
 * request code, so those two fields act as lookup keys. Each instance starts with its own three
 * flags set to false.
 */
package com.dortania.core.mvvm.appbase;

import com.dortania.core.cores.services.CoreServiceResponse;
import com.dortania.core.mvvm.apptask.TaskToken;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.exception.BaseHttpException;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBaseVectorToken {

    /**
     * CoreBaseViewModel compares this name with contentEquals, so any token stored there needs a
     * non-null name.
     */
    private String requestMethodName;
    /**
     * Stays 0 until set. CoreBaseViewModel.setBaseRequest copies it from the request's code, and
     * CoreBaseViewModel.setTaskToken finds entries by it.
     */
    private int requestCode;
    private TaskToken taskToken;
    private HttpCoreBaseRequest baseRequest;

    private CoreServiceResponse response;
    private BaseHttpException exception;

    /**
     * Each flag object is created per instance. The setters replace the whole object rather than
     * its value.
     */
    private AtomicBoolean isDataReady = new AtomicBoolean(false);
    private AtomicBoolean isRefreshed = new AtomicBoolean(false);
    private AtomicBoolean isFailed = new AtomicBoolean(false);

    public HttpCoreBaseRequest getBaseRequest() {
        return baseRequest;
    }

    public BaseHttpException getException() {
        return exception;
    }

    public AtomicBoolean getIsDataReady() {
        return isDataReady;
    }

    public AtomicBoolean getIsFailed() {
        return isFailed;
    }

    public AtomicBoolean getIsRefreshed() {
        return isRefreshed;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRequestMethodName() {
        return requestMethodName;
    }

    public CoreServiceResponse getResponse() {
        return response;
    }

    public TaskToken getTaskToken() {
        return taskToken;
    }

    public void setBaseRequest(HttpCoreBaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }

    public void setException(BaseHttpException exception) {
        this.exception = exception;
    }

    /**
     * Code that already holds the previous object from getIsDataReady keeps reading that old
     * object, not this new one.
     */
    public void setIsDataReady(AtomicBoolean isDataReady) {
        this.isDataReady = isDataReady;
    }

    public void setIsFailed(AtomicBoolean isFailed) {
        this.isFailed = isFailed;
    }

    public void setIsRefreshed(AtomicBoolean isRefreshed) {
        this.isRefreshed = isRefreshed;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setRequestMethodName(String requestMethodName) {
        this.requestMethodName = requestMethodName;
    }

    public void setResponse(CoreServiceResponse response) {
        this.response = response;
    }

    public void setTaskToken(TaskToken taskToken) {
        this.taskToken = taskToken;
    }

    @Override
    public String toString() {
        return "CoreBaseVectorToken{" +
                "requestMethodName='" + requestMethodName + '\'' +
                ", requestCode=" + requestCode +
                ", taskToken=" + taskToken +
                ", baseRequest=" + baseRequest +
                ", response=" + response +
                ", exception=" + exception +
                ", isDataReady=" + isDataReady +
                ", isRefreshed=" + isRefreshed +
                ", isFailed=" + isFailed +
                '}';
    }
}
