// Stand-in for the NetEase Yidun captcha SDK (not served): the listener LoginController implements.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onValidate(String result, String validate, String message, String info, String extra);

    void onCaptchaShow();

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
