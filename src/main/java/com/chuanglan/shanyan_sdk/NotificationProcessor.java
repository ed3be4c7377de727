package com.chuanglan.shanyan_sdk;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * The app's part in CommonPushHelper.buildNotification: the intent a push notification's click
 * broadcasts (null: no notification), and the last say over the builder.
 */
public interface NotificationProcessor {
    Intent getClickIntent(UMessage msg);

    NotificationCompat.Builder processBuilder(NotificationCompat.Builder builder, UMessage msg, Map<String, String> extra);
}
