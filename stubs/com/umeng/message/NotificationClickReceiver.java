// Stand-in for Umeng push's notification-click relay (see PushAgent): a shown notification's click
// intent (clickIntent) comes here, and the message goes to the click handler the app set.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {
    static final String EXTRA_MESSAGE = "umeng_message";

    public static Intent clickIntent(Context context, UMessage msg) {
        return new Intent(context, NotificationClickReceiver.class).putExtra(EXTRA_MESSAGE, msg.getRaw().toString());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
        String raw = intent.getStringExtra(EXTRA_MESSAGE);
        if (handler == null || raw == null) {
            return;
        }
        try {
            handler.handleMessage(context, new UMessage(new JSONObject(raw)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
