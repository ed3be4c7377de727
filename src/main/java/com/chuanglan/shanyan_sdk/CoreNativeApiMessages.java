package com.chuanglan.shanyan_sdk;

import java.util.ArrayList;
import java.util.Map;

/**
 * The native API that the Flutter pages call through CoreNativeApiChannels (one channel
 * "dev.flutter.pigeon.CoreNativeApi.NAME" per method), with its reply helpers.
 */
public final class CoreNativeApiMessages {

    /** An answer given later. */
    public interface BridgeResult<T> {
        void success(T result);
    }

    public interface Result<T> extends BridgeResult<T> {
    }

    /** The reply of a failed call: the error's class, its message and its cause. */
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> error = new ArrayList<>();
        error.add(exception.getClass().getSimpleName());
        error.add(exception.getMessage());
        error.add(exception.getCause() == null ? null : String.valueOf(exception.getCause()));
        return error;
    }

    public interface CoreNativeApi {
        String userId();

        void recordCrashLog(Map<String, String> map);

        void recordEvent(Map<Object, Object> map);

        Long statusBarHeight();

        void setParam(Map<Object, Object> map);

        Object getParam(Map<Object, Object> map);

        void removeParam(Map<Object, Object> map);

        void notificationEnabled(BridgeResult<Boolean> result);

        void showNotificationSettings();

        String dnsAddress();

        String androidId();

        String readExtFieldMapping();

        Double refreshRate();

        Boolean openLocationSettingsAction();

        Boolean locationEnabled();
    }
}
