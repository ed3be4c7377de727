/*
 * Checks push handling under Robolectric, starting from a set-up that runs
 * ConsumerApplicationLike.initThirdParty(). deliver builds a UMessage JSON, passes it to
 * PushAgent.deliver and idles the main looper, so the notification is posted to the shadow
 * NotificationManager before any assertion runs. The click test sends the first notification's
 * content intent and follows each activity start in turn: MfrMessageActivity, SplashActivity, the
 * home intent the relay screen launches, and finally whatever TabHomeActivity starts. The static
 * deliver and tapThroughRelay take the Application as a parameter, so other tests can call them.
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dortania.consumer.base.ConsumerApplicationLike;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.login.LoginActivity;
import com.dortania.consumer.controller.personal.PersonInfoCenterActivity;
import com.dortania.consumer.controller.splash.SplashActivity;
import com.dortania.consumer.controller.umeng.MfrMessageActivity;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

/** Push: the set-up that consent runs, a message delivered through the push stand-in, its click. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Application app;
    /**
     * The shadow records every posted notification, in posting order, for the assertions to read.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void consent() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Runs the consent set-up, including push registration; the token check in the first test
        // relies on it having run.
        ConsumerApplicationLike.initThirdParty();
    }

    @Test
    public void deliveredMessageShowsTheAppsNotification_andTheTokenIsKeptForBinding() throws Exception {
        // A push token must already be stored before any message arrives.
        assertFalse(Tools.getPushToken().isEmpty());
        deliver("notification", "{\"title\":\"\u8f66\u8f86\u8fdb\u5ea6\",\"text\":\"\u5df2\u68c0\u6d4b\"}", "{\"custom_id\":\"progress\"}");

        // Index 0 is the notification from this delivery, since each test gets a fresh application
        // and notification manager.
        Notification shown = notifications.getAllNotifications().get(0);
        // The title and text come from the message body's title and text fields.
        assertEquals("\u8f66\u8f86\u8fdb\u5ea6", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u5df2\u68c0\u6d4b", shown.extras.getString(Notification.EXTRA_TEXT));
        // The extra's custom_id value, "progress", becomes the notification channel.
        assertEquals("progress", shown.getChannelId());
    }

    @Test
    public void customMessageIsShownWithItsPayload_andTitleFallsBackToTheExtra() throws Exception {
        // In a custom message the body's "custom" field becomes the text, and the body's "text"
        // value is not shown; the body has no title, so the title is taken from the extra.
        deliver("custom", "{\"text\":\"t\",\"custom\":\"\u65b0\u6d88\u606f\"}", "{\"title\":\"\u901a\u77e5\"}");

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("\u901a\u77e5", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("\u65b0\u6d88\u606f", shown.extras.getString(Notification.EXTRA_TEXT));
        // The extra has no custom_id, so the notification falls back to channel "11".
        assertEquals("11", shown.getChannelId());
    }

    @Test
    public void clickOpensTheMessagePageThroughHomeWhenLoggedIn_elseLogin() throws Exception {
        // Both the login flag and a user token are set, which is the logged-in state the home
        // screen checks.
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, "app|10000|1");
        assertEquals(PersonInfoCenterActivity.class.getName(), clickThroughHome());

        // clearLoginInfo removes that state, so the same click path now ends on LoginActivity.
        AppBuildInfo.clearLoginInfo();
        assertEquals(LoginActivity.class.getName(), clickThroughHome());
    }

    /** Delivers a progress message, clicks its notification and follows it to the screen it opens. */
    private String clickThroughHome() throws Exception {
        // Clears the earlier notification so that get(0) in tapThroughRelay finds the one
        // delivered on the next line; the second call would otherwise tap the first message again.
        app.getSystemService(NotificationManager.class).cancelAll();
        deliver("notification", "{\"title\":\"\u8fdb\u5ea6\",\"text\":\"t\"}", "{\"messageType\":\"3\"}");
        Intent home = tapThroughRelay(app);
        // The home intent carries the delivered extra as a Map under "umeng_extra", so messageType
        // "3" arrives intact.
        assertEquals("3", ((Map<?, ?>) home.getSerializableExtra("umeng_extra")).get("messageType"));

        // setup() runs the home screen's lifecycle, in which it reads that extra and starts its
        // next screen for a result.
        TabHomeActivity homeScreen = Robolectric.buildActivity(TabHomeActivity.class, home).setup().get();
        return shadowOf(homeScreen).getNextStartedActivityForResult().intent.getComponent().getClassName();
    }

    /** Taps the shown notification and follows it through the relay screen: the home screen's start. */
    public static Intent tapThroughRelay(Application app) throws Exception {
        // Sending the PendingIntent has the same effect as tapping the notification; the idle lets
        // the start it posts actually run.
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap starts two activities, and getNextStartedActivity returns them in start order:
        // the relay screen first, then SplashActivity.
        Intent relay = shadowOf(app).getNextStartedActivity();
        assertEquals(MfrMessageActivity.class.getName(), relay.getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Building the relay screen from the relay intent and idling lets it forward to home and
        // finish.
        MfrMessageActivity relayScreen = Robolectric.buildActivity(MfrMessageActivity.class, relay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(relayScreen).getNextStartedActivity();
        assertTrue(relayScreen.isFinishing());
        return home;
    }

    private void deliver(String type, String body, String extra) throws Exception {
        deliver(app, type, body, extra);
    }

    /** Hands a message (its display type, body and extra as JSON) to the push stand-in. */
    public static void deliver(Application app, String type, String body, String extra) throws Exception {
        // msg_id is always "m1". body and extra are parsed from strings, so malformed JSON throws
        // before anything is delivered.
        JSONObject json = new JSONObject().put("msg_id", "m1").put("display_type", type)
                .put("body", new JSONObject(body)).put("extra", new JSONObject(extra));
        PushAgent.getInstance(app).deliver(new UMessage(json));
        // Idling runs the main-thread work the delivery posted, so the notification exists when
        // this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
