// Stand-in for the QQ Open SDK's share listener (see Tencent.java).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
