// Stand-in for Umeng push (com.umeng.message), which no registry serves. The push server can't be
// had: register() gives this install a device token of its own (kept in the app's preferences), and
// a message reaches the app's handlers only through deliver(), the stand-in's own delivery call
// (a test's). Shown notifications' clicks come back through NotificationClickReceiver.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    // The served Umeng common library takes a PushAgent without this declared field for a push SDK
    // older than 6.2.0 and then shows a version warning toast; this stand-in is not one.
    private static boolean isZyb;
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        deviceToken = prefs.getString("device_token", null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", deviceToken).apply();
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    /** The start report goes to the push server, which can't be had: nothing to do here. */
    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Hands a message to the app's message handler, as the push channel would on its arrival. */
    public void deliver(UMessage msg) {
        messageHandler.handleMessage(context, msg);
    }
}
