package com.dortania.core.mvvm.apptask;

import com.chuanglan.shanyan_sdk.ax1;

/**
 * Identifies one request. The method name, request code and view model id route the response back.
 */
public class TaskToken {

    public String methodName;
    public int requestCode;
    public String viewModelId;


    public ax1 socketToken;


    @Override
    public String toString() {
        return "TaskToken{" +
                "requestCode='" + requestCode + '\'' +
                ", methodName='" + methodName + '\'' +
                ", viewModelId='" + viewModelId + '\'' +
                ", socketToken=" + socketToken +
                '}';
    }
}
