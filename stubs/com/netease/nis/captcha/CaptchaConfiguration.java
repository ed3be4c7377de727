// Stand-in for the NetEase Yidun captcha SDK (not served): the settings a check is made with;
// only the listener is used, the look settings are kept as given.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum LangType { LANG_ZH_CN }

    public enum Theme { LIGHT }

    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder builder) {
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder languageType(LangType languageType) {
            return this;
        }

        public Builder theme(Theme theme) {
            return this;
        }

        public Builder loadingText(String loadingText) {
            return this;
        }

        public Builder touchOutsideDisappear(boolean touchOutsideDisappear) {
            return this;
        }

        public Builder hideCloseButton(boolean hideCloseButton) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
