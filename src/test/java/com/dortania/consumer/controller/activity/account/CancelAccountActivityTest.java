/*
 * Drives CancelAccountActivity against a StandInServer. Each test first signs in a fixed mobile
 * number at the server, stores the login flag, token and user name with CorePersistenceUtil, and
 * puts the token in HttpConfig so requests carry the session. The continue button asks for an SMS
 * code, which the server records and lastCode returns. Entering the code and submitting sends
 * request 1040. await is public and static because the other screen tests use it to wait for
 * network answers.
 */
package com.dortania.consumer.controller.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;

/** Account cancellation: SMS code, the resend countdown on its button, then the cancel request. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {

    /**
     * Used both to sign in and to look up the code the server sent.
     */
    private static final String MOBILE = "13800000001";
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The server creates a session for this number and returns its token.
        String token = server.login(MOBILE);
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_NAME_KEY, MOBILE);
        HttpConfig.setToken(token);
    }

    @After
    public void stop() {
        server.stop();
        // setToken is a static setter, so the token is cleared here to keep it out of the next
        // test.
        HttpConfig.setToken("");
    }

    /** Lets the app's network threads answer and runs their callbacks on the main looper. */
    public static void await(BooleanSupplier done) {
        // Runs at most 500 rounds of 10 ms, about 5 seconds plus idle time. It returns quietly on
        // timeout, so callers must assert on the result themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            // Idling runs the callbacks that the network threads posted to the main looper.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void countdownEnablesResendThenCancelReachesServer() throws Exception {
        CancelAccountActivity activity = Robolectric.setupActivity(CancelAccountActivity.class);
        activity.findViewById(R.id.cancel_continue_tv).performClick();
        // Waits for both effects of the click: the code recorded on the server and the countdown
        // service being started.
        await(() -> server.lastCode(MOBILE) != null && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_code_v).getVisibility());

        // The countdown service the screen started ticks once a second up to its end.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the service the screen requested, with flags 0 and start id 1.
        Robolectric.buildService(CodeCountDownService.class, started).create().startCommand(0, 1);
        TextView resend = activity.findViewById(R.id.cancel_code_get_tv);
        // The first tick disables the resend button.
        await(() -> !resend.isEnabled());
        // After the first tick, 59 of the 60 seconds remain.
        assertEquals("59s后重新获取", resend.getText().toString());
        // Advancing looper time by 60 seconds runs the remaining ticks, so the button re-enables
        // at the end.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("重新获取验证码", resend.getText().toString());

        ((EditText) activity.findViewById(R.id.cancel_code_et)).setText(server.lastCode(MOBILE));
        activity.findViewById(R.id.cancel_code_submit_tv).performClick();
        await(() -> activity.findViewById(R.id.cancel_success_v).getVisibility() == View.VISIBLE);
        // Exactly one cancel request (1040) reached the server.
        assertEquals(1, server.received(1040).size());
        // A successful cancellation also logs out on the device.
        assertFalse(AppBuildInfo.isLogin(activity));
    }

    /** A session the server no longer knows (201, event 8738) ends on the device as a logout. */
    @Test
    public void staleSessionEndsOnAuthRequired() {
        // The token is set both in storage and in HttpConfig, so the screen and its requests both
        // use the session the server does not know.
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, "app|1|stale");
        HttpConfig.setToken("app|1|stale");
        CancelAccountActivity activity = Robolectric.setupActivity(CancelAccountActivity.class);
        activity.findViewById(R.id.cancel_continue_tv).performClick();
        await(() -> server.lastCode(MOBILE) != null);
        ((EditText) activity.findViewById(R.id.cancel_code_et)).setText(server.lastCode(MOBILE));
        activity.findViewById(R.id.cancel_code_submit_tv).performClick();
        // Waits until the refused request ends in a logout.
        await(() -> !AppBuildInfo.isLogin(activity));

        assertFalse(AppBuildInfo.isLogin(activity));
        // No success view appears; the code entry stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_code_v).getVisibility());
    }

    @Test
    public void shortCodeIsRefusedWithoutRequest() throws Exception {
        CancelAccountActivity activity = Robolectric.setupActivity(CancelAccountActivity.class);
        activity.findViewById(R.id.cancel_continue_tv).performClick();
        ((EditText) activity.findViewById(R.id.cancel_code_et)).setText("12");
        activity.findViewById(R.id.cancel_code_submit_tv).performClick();
        // A condition that never becomes true makes await run all 500 rounds, giving any stray
        // request time to arrive before the check.
        await(() -> false);
        assertTrue(server.received(1040).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel_code_v).getVisibility());
    }
}
