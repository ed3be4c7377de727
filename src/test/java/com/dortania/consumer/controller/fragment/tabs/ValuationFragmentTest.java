/*
 * Adds ValuationFragment over a started TabHomeActivity for a signed-in user, then hands it a car
 * and a city as picker results. submit() types the phone, taps the valuation button and polls
 * until an activity start is recorded, returning and removing it. Tests check request 1022 on the
 * StandInServer and the MoreWebActivity page address. A second valuation of the same car within
 * one test must open the warning page over https. An empty phone must give the app's toast and
 * send nothing.
 */
package com.dortania.consumer.controller.fragment.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.moreWebView.MoreWebActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.cores.utils.CorePersistenceUtil;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The native valuation form: a car, a city and a phone go to the server (1022). */
@RunWith(RobolectricTestRunner.class)
public class ValuationFragmentTest {
    private StandInServer server;
    private TabHomeActivity home;
    private View root;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        String token = server.login("13800000005");
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        // Login on the server, the persisted login flag and token, and the global HttpConfig token
        // make the fragment act for a signed-in user.
        HttpConfig.setToken(token);
        home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        ValuationFragment fragment = new ValuationFragment();
        // commitNow attaches the fragment at once, so getView returns its inflated root.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        // The car and the city as their pickers hand them back.
        fragment.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("brand", "大众 帕萨特"));
        fragment.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("city", "上海"));
        // One simulated second of main-looper time runs the work that setup and both results
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stop() {
        server.stop();
        HttpConfig.setToken("");
    }

    private Intent submit() throws Exception {
        ((EditText) root.findViewById(R.id.phone_valuation_et)).setText("13800000005");
        root.findViewById(R.id.evluation_success_btn).performClick();
        // Up to 500 rounds of 10 ms, about 5 s; each round's idle runs the answer's callback on
        // the main looper.
        for (int i = 0; i < 500 && shadowOf(home).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Removes the recorded start, so a later submit() in the same test waits for a new one.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void carCityAndPhoneGetTheServersValuation() throws Exception {
        Intent page = submit();

        // One tap sends exactly one 1022 request, carrying the chosen city.
        assertEquals(1, server.received(1022).size());
        assertEquals("上海", server.received(1022).get(0).get("city").getAsString());
        assertEquals(MoreWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("apply-success?urlSource=1"));
        // The server's answer names car 1, which the page address ends with.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("&carId=1"));
    }

    @Test
    public void aSecondValuationOfTheSameCarOpensTheWarningPageOverHttps() throws Exception {
        // Both submits go to the same server in one test, so it has already seen this car by the
        // second one.
        submit();
        String url = submit().getStringExtra("url");
        assertTrue(url, url.startsWith("https://") && url.contains("apply-warning?urlSource=1"));
    }

    @Test
    public void emptyPhoneShowsTheAppsMessageAndSendsNothing() {
        root.findViewById(R.id.evluation_success_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast's text view comes from the core module's resources, not the app's.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.dortania.core.R.id.msg);
        assertEquals("请输入手机号", toast.getText().toString());
        assertTrue(server.received(1022).isEmpty());
    }
}
