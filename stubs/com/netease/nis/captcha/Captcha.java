// Stand-in for the NetEase Yidun captcha SDK (not served; a verification service, not rebuilt).
// validate() opens a check and tells the listener it shows; the check stays open until answer()
// hands the listener the verify result that the caller (a test, in place of the user) decides,
// or close() closes it unanswered.
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType { USER_CLOSE }

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;
    private boolean open;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        open = false;
    }

    public void validate() {
        if (configuration == null || configuration.listener == null) {
            return;
        }
        open = true;
        configuration.listener.onCaptchaShow();
    }

    /** Whether a check is showing and waits for an answer. */
    public boolean isShowing() {
        return open;
    }

    /** Answers the open check: a passed check hands its validate token on, a failed one an error. */
    public void answer(boolean passed, String validate) {
        if (!open) {
            return;
        }
        open = false;
        if (passed) {
            configuration.listener.onValidate("true", validate, "", "", "");
        } else {
            configuration.listener.onError(-1, "verify failed");
        }
    }

    public void close() {
        if (open) {
            open = false;
            configuration.listener.onClose(CloseType.USER_CLOSE);
        }
    }

    public void destroy() {
        open = false;
        configuration = null;
    }
}
