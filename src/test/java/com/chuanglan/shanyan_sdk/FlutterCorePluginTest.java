/*
 * Drives the app's Flutter plugins through the engine's Dart messenger, as if the Dart side called
 * them, against a local HTTP server (StandInServer) whose address is set as the base URL. call
 * invokes a method channel and waits on Answer, which polls while running the main looper so that
 * replies posted there arrive. The tests cover a service request and its failure, page opening,
 * the user id channel, RSA field encryption and storage of a tracking point.
 */
package com.chuanglan.shanyan_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dortania.consumer.server.StandInServer;
import com.evmedor.full.PointTracker;
import com.evmedor.full.api.ReqApiPoint;
import com.evmedor.full.db.DBController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.rsa.RsaPubHelper;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The Flutter pages' calls, made as the engine delivers them, on the plugin that the app registers. */
@RunWith(RobolectricTestRunner.class)
public class FlutterCorePluginTest {
    private StandInServer server;
    /** The Dart side of the app's engine. */
    private BinaryMessenger dart;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        // Every test's HTTP traffic, including RsaPubHelper's key fetch, goes to this server.
        HttpConfig.setBaseUrl(server.baseUrl());
        dart = e30.f().d().getDartExecutor();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What a Dart caller gets back. */
    static class Answer implements MethodChannel.Result {
        Object value;
        String error;
        boolean done;

        @Override public void success(Object result) { value = result; done = true; }
        @Override public void error(String code, String message, Object details) { error = code; done = true; }
        @Override public void notImplemented() { error = "notImplemented"; done = true; }

        Answer await() throws InterruptedException {
            // The loop runs at most 500 rounds of 10 ms, about five seconds. Each round idles the
            // main looper, because answers posted to it, like RsaPubHelper's, only run when the
            // test lets the looper run.
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private Answer call(String channel, String method, Map<String, Object> args) throws InterruptedException {
        Answer answer = new Answer();
        // Sending on the engine's messenger reaches the handler the app registered for this
        // channel name.
        new MethodChannel(dart, channel).invokeMethod(method, args, answer);
        return answer.await();
    }

    @Test
    public void requestGoesToTheServerByServiceCodeAndItsAnswerComesBack() throws Exception {
        Map<String, Object> args = new HashMap<>();
        // service and showToast steer the call; city is the only field meant for the server.
        args.put("service", 1017);
        args.put("showToast", 1);
        args.put("city", "上海");
        Answer answer = call("flutter_core_request", "request", args);

        // The success value is the server's answer as JSON text.
        JsonObject reply = JsonParser.parseString((String) answer.value).getAsJsonObject();
        assertEquals(200, reply.get("code").getAsInt());
        assertEquals("上海", reply.getAsJsonObject("result").get("gpsCity").getAsString());
        // the control fields stay out of the request body
        JsonObject sent = server.received(1017).get(0);
        assertEquals("上海", sent.get("city").getAsString());
        assertTrue(!sent.has("service") && !sent.has("showToast"));
    }

    @Test
    public void aFailedRequestReachesDartAsItsNetworkErrorCode() throws Exception {
        // With the server stopped before the call, the request cannot connect, and the plugin
        // answers with the error code -1.
        server.stop();
        Map<String, Object> args = new HashMap<>();
        args.put("service", 1017);
        assertEquals("-1", call("flutter_core_request", "request", args).error);
    }

    @Test
    public void openPageIsAnswered() throws Exception {
        Map<String, Object> args = new HashMap<>();
        args.put("url", "/sell/detail");
        Answer answer = call("flutter_core_request", "openPage", args);
        // Only the absence of an error is checked; the value is not.
        assertEquals(null, answer.error);
    }

    @Test
    public void nativeApiGivesTheSameUserIdOnEveryCall() {
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(dart,
                "dev.flutter.pigeon.CoreNativeApi.getUUID", StandardMessageCodec.INSTANCE);
        List<Object> replies = new ArrayList<>();
        // replies is read straight after the sends, so each reply must arrive during its send.
        channel.send(null, replies::add);
        channel.send(null, replies::add);

        // Each reply is a list whose first element is the value.
        String first = (String) ((List<?>) replies.get(0)).get(0);
        assertEquals(32, first.length());
        // Two calls must give the same 32-character id.
        assertEquals(first, ((List<?>) replies.get(1)).get(0));
    }

    @Test
    public void rsaEncryptAnswersTheFieldsEncryptedWithTheServersKey() throws Exception {
        // The host in this address is never contacted; only its path /asym/key is joined to the
        // base URL set in setUp.
        RsaPubHelper.getInstance().initPubKey("https://example.invalid/asym/key");
        Map<String, Object> args = new HashMap<>();
        args.put("fields", Arrays.asList("13800138000", "张三"));
        Answer answer = call("flutter_core_rsaEncrypt", "rsaEncrypt", args);

        List<?> fields = (List<?>) ((Map<?, ?>) answer.value).get("fields");
        // The server decrypts each field and gets the input back in order, which shows the plugin
        // encrypted with the key the server served.
        assertEquals("13800138000", server.rsaDecrypt((String) fields.get(0)));
        assertEquals("张三", server.rsaDecrypt((String) fields.get(1)));
    }

    @Test
    public void fullPointStoresATrackingPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PointTrackerConfig config = new PointTrackerConfig();
        config.appId = "consumer";
        CountDownLatch started = new CountDownLatch(1);
        // The tracker must have started, within ten seconds, before a point can be stored.
        PointTracker.getInstance().start(app, config, false, started::countDown);
        assertTrue(started.await(10, TimeUnit.SECONDS));

        Map<String, Object> args = new HashMap<>();
        args.put("actionId", "sell_car_submit");
        args.put("actionType", 1);
        args.put("pageId", "sell_car");
        // The call is sent with no result callback, so the test cannot tell directly when it is
        // done.
        new MethodChannel(dart, "point_channel").invokeMethod("fullPoint", args);
        CountDownLatch stored = new CountDownLatch(1);
        // The test waits for a task queued on TaskRunner after the call has run, and only then
        // reads the database.
        TaskRunner.getInstance().execute(stored::countDown);
        assertTrue(stored.await(10, TimeUnit.SECONDS));

        ReqApiPoint point = null;
        // If several points match, the last one read is the one checked.
        for (ReqApiPoint p : DBController.getInstance().getAllData()) {
            if ("sell_car_submit".equals(p.getActionId())) point = p;
        }
        // A point that was never stored leaves point null and fails here.
        assertEquals("sell_car", point.getPageId());
        assertEquals(1, point.getFlutter());
    }
}
