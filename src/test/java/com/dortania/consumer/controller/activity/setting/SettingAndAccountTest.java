package com.dortania.consumer.controller.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.controller.activity.account.CancelAccountActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings' logout and the account cancellation, signed in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndAccountTest {

    private static final String PHONE = "13800000001";
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        String token = server.login(Tools.encryptPhone(PHONE));
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_NAME_KEY, PHONE);
        HttpConfig.setToken(token);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void logoutClearsTheSessionAndEndsItOnTheServer() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = settings.findViewById(R.id.loguot_bt);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();

        assertFalse(AppBuildInfo.isLogin(settings));
        assertTrue(settings.isFinishing());
        await(() -> server.received(1008).size() == 1);
    }

    @Test
    public void cancellationLocksTheCodeButtonForTheCountdownAndSendsTheRequest() {
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        activity.findViewById(R.id.cancel_continue_tv).performClick();
        await(() -> server.lastCode(Tools.encryptPhone(PHONE)) != null);
        Intent countdown = awaitValue(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertEquals(CodeCountDownService.class.getName(), countdown.getComponent().getClassName());

        Robolectric.buildService(CodeCountDownService.class, countdown).create().startCommand(0, 1);
        TextView getCode = activity.findViewById(R.id.cancel_code_get_tv);
        await(() -> !getCode.isEnabled());
        assertEquals("59s后重新获取", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());

        ((EditText) activity.findViewById(R.id.cancel_code_et)).setText(server.lastCode(Tools.encryptPhone(PHONE)));
        activity.findViewById(R.id.cancel_code_submit_tv).performClick();
        await(() -> activity.findViewById(R.id.cancel_success_v).getVisibility() == View.VISIBLE);
        assertEquals(1, server.received(1040).size());
        assertFalse(AppBuildInfo.isLogin(activity));
    }

    static void await(BooleanSupplier condition) {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    static <T> T awaitValue(Supplier<T> value) {
        T result = null;
        for (int i = 0; i < 500 && (result = value.get()) == null; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result != null);
        return result;
    }
}
