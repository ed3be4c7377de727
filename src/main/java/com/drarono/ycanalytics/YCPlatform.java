/*
 * Records analytics clicks: init stores the application context in the shared YCPlatformInternal,
 * and each recorded click becomes a UserEvent of type count, timestamped and saved through the
 * store.
 */
package com.drarono.ycanalytics;

import android.content.Context;

import com.drarono.ycanalytics.bean.UserEvent;
import com.drarono.ycanalytics.payload.PayloadProvider;
import com.drarono.ycanalytics.storage.StorageProvider;

/**
 * The analytics entry: init hands over the context, each counted click is stored as a user event.
 */
public final class YCPlatform {
    public static final String EVENT_TYPE_COUNT = "count";

    private YCPlatform() {
    }

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so no activity is held through
        // this reference.
        YCPlatformInternal.getInstance().setSDKContext(context.getApplicationContext());
    }

    public static boolean recordCountClickWithEvent(String eventName) {
        UserEvent event = new UserEvent();
        event.setContent(PayloadProvider.getBuilder().buildNamedEvent(eventName).toString());
        event.setEventType(EVENT_TYPE_COUNT);
        event.setUpdateTime(System.currentTimeMillis());
        return StorageProvider.getStore().save(event);
    }
}
