// Stand-in for Umeng push's registration callback (see PushAgent).
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
