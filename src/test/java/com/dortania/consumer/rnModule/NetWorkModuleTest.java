/*
 * NetWorkModuleTest gets NetWorkModule from a React host built with ConsumerReactPackage, with the
 * HTTP module's base URL pointed at a StandInServer that is started before each test and stopped
 * after. Calls are made with an Answer as the promise, and await() polls while idling the main
 * looper until the module resolves or rejects.
 */
package com.dortania.consumer.rnModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dortania.consumer.server.StandInServer;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

/** The React Native screens' network calls, made on the module as the app's package gives it. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkModuleTest {
    private StandInServer server;
    private NetWorkModule module;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
        // Builds a React host with only the app's package and takes the module from its current
        // context, the way the app's React screens reach it.
        module = ReactInstanceManager.builder().setApplication(RuntimeEnvironment.getApplication())
                .addPackage(new ConsumerReactPackage()).build()
                .getCurrentReactContext().getNativeModule(NetWorkModule.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the JavaScript caller gets. */
    static class Answer implements Promise {
        /**
         * Holds the value the module resolves with; it stays null until then.
         */
        Object value;
        /**
         * Holds the code from any reject. The Throwable-only form stores its text instead.
         */
        String rejected;

        @Override public void resolve(Object value) { this.value = value; }
        @Override public void reject(String code, String message) { rejected = code; }
        @Override public void reject(String code, Throwable throwable) { rejected = code; }
        @Override public void reject(Throwable throwable) { rejected = String.valueOf(throwable); }

        /**
         * Polls at most 500 times, 10 ms apart, so for about 5 s, idling the main looper each time
         * so that answers posted to it are delivered. If neither field is set, it returns anyway
         * and the caller's assertions fail.
         */
        Answer await() throws InterruptedException {
            for (int i = 0; i < 500 && value == null && rejected == null; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    private static WritableMap params(String... keysAndValues) {
        WritableMap map = Arguments.createMap();
        // Takes the arguments as key and value pairs: ("city", "上海") puts one entry. An odd count
        // runs past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) map.putString(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @Test
    public void requestTaskResolvesTheServersAnswer_businessErrorsResolveTooAndANetworkFailureRejects() throws Exception {
        Answer answer = new Answer();
        module.requestTask(1031, "getBuyNewCarUrl", params("city", "上海"), answer);
        Map<String, Object> ok = ((JavaOnlyMap) answer.await().value).toHashMap();
        // The server's answer comes back under "string" with code_type "1".
        assertEquals("web/newcar?city=上海", ok.get("string"));
        assertEquals("1", ok.get("code_type"));

        Answer refused = new Answer();
        module.requestTask(1022, "getEvlationResult", params("city", "上海"), refused);
        // A business error from the server still resolves, with code_type "3", rather than
        // rejecting.
        assertEquals("3", ((JavaOnlyMap) refused.await().value).toHashMap().get("code_type"));
        assertTrue(server.received(1022).get(0).has("source"));

        // With the server stopped, the request cannot connect, and the promise is rejected with
        // code "2".
        server.stop();
        Answer failed = new Answer();
        module.requestTask(1031, "getBuyNewCarUrl", params("city", "上海"), failed);
        assertEquals("2", failed.await().rejected);
    }

    @Test
    public void requestListTaskResolvesOneMapPerItemWithItsFields() throws Exception {
        Answer answer = new Answer();
        module.requestListTask(1019, "getBrandsValueRate", params("brand", "奥迪"), answer);
        List<Object> rates = ((JavaOnlyArray) answer.await().value).toArrayList();

        // Five items come back, one per car age, and each is turned into its own map.
        assertEquals(5, rates.size());
        Map<?, ?> first = (Map<?, ?>) rates.get(0);
        assertEquals(1, first.get("carAge"));
        // The rate at the first car age is higher than the rate at the fifth.
        assertTrue((Double) first.get("rate") > (Double) ((Map<?, ?>) rates.get(4)).get("rate"));
    }
}
