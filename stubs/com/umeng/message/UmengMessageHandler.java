// Stand-in for Umeng push's message handler (see PushAgent): a custom message goes to
// dealWithCustomMessage; for any other message the notification from getNotification is posted.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(msg.msg_id == null ? 0 : msg.msg_id.hashCode(), notification);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Null shows nothing. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
