package com.dortania.newcore.binding.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

/**
 * The one channel through which view models ask the started ViewModelBaseActivity (or fragment) to
 * open a screen (JumpRequest) or to close (FinishRequest).
 */
public class JumpLiveData extends MutableLiveData<Object> {

    private static final JumpLiveData INSTANCE = new JumpLiveData();

    public static JumpLiveData getInstance() {
        return INSTANCE;
    }

    /**
     * Opens toClazz with extra; requestCode 4112 is a plain start, any other a start for a result.
     * With a fromClazz only the screen of that simple name handles it.
     */
    public static class JumpRequest {
        private final Class fromClazz;
        private final Class toClazz;
        private final Bundle extra;
        private final int requestCode;

        public JumpRequest(Class fromClazz, Class toClazz, Bundle extra, int requestCode) {
            this.fromClazz = fromClazz;
            this.toClazz = toClazz;
            this.extra = extra == null ? new Bundle() : extra;
            this.requestCode = requestCode;
        }

        public Class getFromClazz() {
            return fromClazz;
        }

        public Class getToClazz() {
            return toClazz;
        }

        public Bundle getExtra() {
            return extra;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    /**
     * Closes the screen; resultCode -2 sets no result, any other is set with intent.
     */
    public static class FinishRequest {
        private final int resultCode;
        private final Intent intent;

        public FinishRequest(int resultCode, Intent intent) {
            this.resultCode = resultCode;
            this.intent = intent;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
