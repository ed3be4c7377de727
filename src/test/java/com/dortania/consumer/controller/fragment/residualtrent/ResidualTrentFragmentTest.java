/*
 * Opens the residual trend activity for a signed-in user, with a two-rate curve for each of nine
 * brands and a recommendation address as extras, then fills in the city text directly. The sell
 * helper types a phone, taps the sell button and polls until an activity start is recorded,
 * returning that intent or null. Tests read the StandInServer's record of request 1002 to check
 * what was sent, and read the started intent for the auction id and the passed-on address. A short
 * phone must raise the app's toast and send nothing.
 */
package com.dortania.consumer.controller.fragment.residualtrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.AppBuildInfo;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.base.ConsumerModelPlist;
import com.dortania.consumer.bean.response.ResidualResult;
import com.dortania.consumer.controller.activity.residualtrent.ResidualTrentActivity;
import com.dortania.consumer.controller.activity.sellcarsuccess.SellCarSuccessActivity;
import com.dortania.consumer.server.StandInServer;
import com.dortania.core.cores.utils.CorePersistenceUtil;
import com.dortania.core.mvvm.apptask.ViewModelManager;

import consumer.ttpc.com.consumer.R;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The residual trend screen's sell-car request (1002). */
@RunWith(RobolectricTestRunner.class)
public class ResidualTrentFragmentTest {
    private static final String PHONE = "13800138000";
    private StandInServer server;
    private ResidualTrentActivity activity;

    @Before
    public void setUp() throws Exception {
        ViewModelManager.getInstance().addViewModelPlist(ConsumerModelPlist.hashMap);
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // The server login takes the phone as Tools.encryptPhone returns it, while the stored user
        // name keeps the plain phone.
        String token = server.login(Tools.encryptPhone(PHONE));
        // The login flag, token and user name are persisted and the token is set on HttpConfig, so
        // the screen sees a signed-in user and its requests carry the token.
        CorePersistenceUtil.setParam(AppBuildInfo.LOGIN_KEY, 1);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_TOKEN_KEY, token);
        CorePersistenceUtil.setParam(AppBuildInfo.USER_NAME_KEY, PHONE);
        HttpConfig.setToken(token);

        HashMap<String, ArrayList<ResidualResult.ResidualItem>> data = new HashMap<>();
        // The server answers a curve for each brand the chart lists.
        for (String brand : new String[]{"大众", "宝马", "奥迪", "本田", "日产", "现代", "比亚迪", "别克", "雪佛兰"}) {
            ArrayList<ResidualResult.ResidualItem> items = new ArrayList<>();
            for (double rate : new double[]{88, 78}) {
                // ResidualItem is an inner class, so each item needs an outer ResidualResult
                // instance to be created.
                ResidualResult.ResidualItem item = new ResidualResult().new ResidualItem();
                item.setRate(rate);
                items.add(item);
            }
            // Every brand gets the same two rates, 88 then 78.
            data.put(brand, items);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResidualTrentActivity.class)
                .putExtra("residual_data", data).putExtra("rec_url", "https://rec.example/");
        // setup() runs through resume, so the city view exists when its text is set on the next
        // line.
        activity = Robolectric.buildActivity(ResidualTrentActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.residual_trent_city_tv)).setText("上海");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Types the phone, taps "sell now" and waits for the screen it opens, if any. */
    private Intent sell(String phone) throws Exception {
        ((EditText) activity.findViewById(R.id.residual_trent_mobile_et)).setText(phone);
        activity.findViewById(R.id.residual_trent_sell_car_btn).performClick();
        // Up to 300 rounds of 10 ms, about 3 s; peeking leaves the intent in place, and the get
        // below then removes and returns it, or null if nothing started.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sellCarRequestWithPhoneAndCityOpensTheSuccessScreen() throws Exception {
        Intent next = sell(PHONE);
        // Exactly one recorded 1002 request, so one tap sends one request.
        assertEquals(1, server.received(1002).size());
        assertEquals("上海", server.received(1002).get(0).get("city").getAsString());
        assertEquals(SellCarSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The auction id from the server's answer reaches the next screen as a string extra.
        assertEquals("100", next.getStringExtra("auction_id"));
        // The recommendation address from this activity's own intent is passed on unchanged.
        assertEquals("https://rec.example/", next.getStringExtra("rec_url"));
    }

    @Test
    public void shortPhoneShowsTheAppsMessageAndSendsNothing() throws Exception {
        // Seven digits is too short: no screen opens, so sell waits its full 3 s and returns null.
        assertNull(sell("1380013"));
        assertTrue(server.received(1002).isEmpty());
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }
}
