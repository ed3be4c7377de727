/*
 * Signs in a fixed number at a StandInServer and stores the session on the device. The test then
 * opens TabHomeActivity's drawer, which shows the number, and logs out from SettingActivity. It
 * checks the device login state, that settings finishes, that the still-open drawer now shows
 * "登录", and that the server received exactly one logout request (1008).
 */
package com.dortania.consumer.controller.activity.setting;

import static com.dortania.consumer.controller.activity.account.CancelAccountActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' logout ends the session on the device and the server, and the home drawer shows it. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // Returns the token of the session the server just created.
        String token = server.login("13800000005");
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_NAME_KEY, "13800000005");
        HttpConfig.setToken(token);
    }

    @After
    public void stop() {
        server.stop();
        // setToken is static, so the token is cleared to keep it out of other tests.
        HttpConfig.setToken("");
    }

    @Test
    public void logoutEndsTheSessionAndTheDrawerShowsLoggedOut() {
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        // Opened without animation and then idled, so the drawer's contents are filled before they
        // are read.
        home.getDrawerLayout().openDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        // This view is kept from the home screen, so the later assertion sees whether it was
        // updated while settings was in front.
        TextView drawerUser = home.findViewById(R.id.user_phone_number);
        assertEquals("13800000005", drawerUser.getText().toString());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.loguot_bt).performClick();
        // Runs the work the logout click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppBuildInfo.isLogin(settings));
        assertTrue(settings.isFinishing());
        assertEquals("登录", drawerUser.getText().toString());
        // The logout request reaches the server asynchronously, so the test polls for it.
        await(() -> server.received(1008).size() == 1);
        assertEquals(1, server.received(1008).size());
    }
}
