package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push: the set-up that consent runs, a message delivered through the push stand-in, its click. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void consent() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ConsumerApplicationLike.initThirdParty();
    }

    @Test
    public void deliveredMessageShowsTheAppsNotification_andTheTokenIsKeptForBinding() throws Exception {
        assertFalse(Tools.getPushToken().isEmpty());
        deliver("notification", "{\"title\":\"\u8f66\u8f86\u8fdb\u5ea6\",\"text\":\"\u5df2\u68c0\u6d4b\"}", "{\"custom_id\":\"progress\"}");

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("\u8f66\u8f86\u8fdb\u5ea6", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u5df2\u68c0\u6d4b", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("progress", shown.getChannelId());
    }

    @Test
    public void customMessageIsShownWithItsPayload_andTitleFallsBackToTheExtra() throws Exception {
        deliver("custom", "{\"text\":\"t\",\"custom\":\"\u65b0\u6d88\u606f\"}", "{\"title\":\"\u901a\u77e5\"}");

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("\u901a\u77e5", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u65b0\u6d88\u606f", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("11", shown.getChannelId());
    }

    private void deliver(String type, String body, String extra) throws Exception {
        JSONObject json = new JSONObject().put("msg_id", "m1").put("display_type", type)
                .put("body", new JSONObject(body)).put("extra", new JSONObject(extra));
        PushAgent.getInstance(app).deliver(new UMessage(json));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
