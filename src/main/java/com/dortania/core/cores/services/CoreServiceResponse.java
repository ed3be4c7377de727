/*
 * Mutable holder of one answer: result code, typed response, message, noViewModel flag, task token
 * and request code. Each field starts at 0, null or false until its setter is called.
 */
package com.dortania.core.cores.services;

import com.dortania.core.mvvm.apptask.TaskToken;

/**
 * One answer of the old MVVM request path (TaskManager → ViewModelManager → view model).
 */
public class CoreServiceResponse<T> {

    private int resultCode;
    private T response;
    private String message;
    private boolean noViewModel;
    private TaskToken tokenObj;
    private int requestCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isNoViewModel() {
        return noViewModel;
    }

    public void setNoViewModel(boolean noViewModel) {
        this.noViewModel = noViewModel;
    }

    public TaskToken getTokenObj() {
        return tokenObj;
    }

    public void setTokenObj(TaskToken tokenObj) {
        this.tokenObj = tokenObj;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        // All six fields go on one line; the response is rendered through its own toString, and
        // unset object fields print as "null".
        return "CoreServiceResponse{resultCode=" + resultCode + ", requestCode=" + requestCode
                + ", message=" + message + ", noViewModel=" + noViewModel + ", token=" + tokenObj
                + ", response=" + response + "}";
    }
}
