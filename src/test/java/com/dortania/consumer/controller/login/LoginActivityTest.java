/*
 * Drives the login screen the way the app reaches it. Each test starts a StandInServer, points the
 * HTTP base URL at it, has the app router open the login route from a plain activity, and builds
 * LoginActivity from the intent that call started. Small helpers tap views, wait on a condition
 * and read the latest toast in either of its two forms. requestCode is the shared prefix of the
 * SMS tests: it asks for a code, runs the countdown service by hand and ticks both boxes before a
 * code is typed.
 */
package com.dortania.consumer.controller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppRouter;
import com.dortania.consumer.controller.activity.account.CancelAccountActivityTest;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.services.CodeCountDownService;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.netease.nis.captcha.Captcha;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Login by phone and SMS code against the stand-in server, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The code the server issued is looked up under this number, and a successful login stores it
     * as the user name.
     */
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        // Each test gets a fresh server, and stop() shuts it after the test.
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The router needs a running activity to start from. The login screen is then built from
        // the exact intent the route produced, so any extras the route adds reach it.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppRouter.INSTANCE.open("login"));
        Intent intent = Shadows.shadowOf(front).getNextStartedActivity();
        login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /**
     * Asserts the condition again after the shared wait, so a wait that ran out with the condition
     * still false fails right here.
     */
    private void waitFor(java.util.function.BooleanSupplier done) {
        CancelAccountActivityTest.await(done);
        assertTrue(done.getAsBoolean());
    }

    /** The app shows its own toast view (CoreToast) or a text toast (ToastUtil). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A text toast has no custom view, so a missing toast or view falls back to the shadow's
        // recorded text. Otherwise the message is read from the msg TextView inside the app's own
        // toast view.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(com.dortania.core.R.id.msg)).getText().toString();
    }

    private void requestCode() throws Exception {
        ((EditText) login.findViewById(R.id.fragment_login_phone_et)).setText(PHONE);
        click(R.id.fragment_login_get_code);
        // Two things must hold before the countdown is run: the server has issued a code for
        // PHONE, and the activity has asked for a service.
        waitFor(() -> server.lastCode(PHONE) != null
                && Shadows.shadowOf(login).peekNextStartedService() != null);
        // Robolectric records a started service without running it. Building the service from the
        // same intent and calling startCommand runs the countdown that drives the button label.
        Intent service = Shadows.shadowOf(login).getNextStartedService();
        Robolectric.buildService(CodeCountDownService.class, service).create().startCommand(0, 1);
        TextView button = login.findViewById(R.id.fragment_login_get_code);
        waitFor(() -> button.getText().toString().equals("59秒后重发"));
        // While the countdown runs, the button stays disabled. After that, both boxes are ticked
        // so that the submit taps in the callers happen with them set.
        assertEquals(false, button.isEnabled());
        ((CheckBox) login.findViewById(R.id.protocol_selected_btn)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.login_third_part_btn)).setChecked(true);
    }

    @Test
    public void openingTheScreenShowsNoCaptcha() {
        assertFalse(Captcha.getInstance().isShowing());
    }

    @Test
    public void emptyPhoneIsRefusedAndSendsNothing() {
        click(R.id.fragment_login_submit_bt);
        // Idling runs the click's posted work first. The refusal toast is shown, and the server
        // has recorded nothing under 1007.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入您的手机号", toast());
        assertTrue(server.received(1007).isEmpty());
    }

    @Test
    public void theSmsCodeLogsInAndStoresTheSession() throws Exception {
        // The code field then gets exactly the code the server issued to PHONE.
        requestCode();
        ((EditText) login.findViewById(R.id.fragment_login_code_et)).setText(server.lastCode(PHONE));
        click(R.id.fragment_login_submit_bt);

        // A successful login finishes the screen with RESULT_OK. It persists the user name, a
        // login flag of 1, and a token that starts with app|.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        assertEquals(PHONE, CorePersistenceUtil.getParam("USER_NAME_KEY", ""));
        assertEquals(1, CorePersistenceUtil.getParam("login_key", 0));
        assertTrue(HttpConfig.getToken().startsWith("app|"));
    }

    @Test
    public void aWrongCodeShowsTheServersError() throws Exception {
        // The typed code always differs from the issued one: it is 000000, or 111111 when the
        // server happened to issue 000000.
        requestCode();
        ((EditText) login.findViewById(R.id.fragment_login_code_et)).setText("000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        click(R.id.fragment_login_submit_bt);

        // The server's error text comes back as a toast, and the screen stays open.
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(false, login.isFinishing());
    }

    @Test
    public void aWeChatAuthResponseOpensThePhoneBinding() throws Exception {
        // The static apiUrl sends WeChat's requests to the same server.
        com.dortania.consumer.tools.http.WxRequest.apiUrl = server.baseUrl();
        consumer.ttpc.com.consumer.wxapi.WXEntryActivity entry =
                Robolectric.buildActivity(consumer.ttpc.com.consumer.wxapi.WXEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.code = "wx-code";
        resp.state = "ttpc";
        // onResp is called directly with a code and a state, in place of a callback from the
        // WeChat SDK.
        entry.onResp(resp);

        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue. The one-slot array keeps the
        // intent once it is found, and it is not asked for again.
        waitFor(() -> next[0] != null || (next[0] = app.getNextStartedActivity()) != null);
        assertEquals(com.dortania.consumer.controller.wechatlogin.WeChatLoginActivity.class.getName(),
                next[0].getComponent().getClassName());
        // The binding screen receives the user's info under the extra PersonInfoReponse.
        assertTrue(next[0].hasExtra("PersonInfoReponse"));
    }
}
