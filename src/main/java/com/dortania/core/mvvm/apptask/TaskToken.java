/*
 * Identifies one request by method name, request code and owning view model id, and carries its Rx
 * Subscription. It has no equals or hashCode, so map lookups match by instance.
 */
package com.dortania.core.mvvm.apptask;

import rx.Subscription;

public class TaskToken {

    public String methodName;
    public int requestCode;
    public String viewModelId;


    public Subscription socketToken;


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
