/*
 * Sends real requests through the app's Retrofit stack to a local StandInServer started for each
 * test and set as HttpConfig's base URL. Each call is started with launch and reported to a
 * Recorder. The Recorder logs success, error and final in order, and it checks that onFinal runs
 * on the main looper. Because the callbacks are posted to that looper, each test must call await,
 * which idles the looper until final arrives. The tests cover a decoded ad list, a stopped server
 * reaching the error path with code -1, and an SMS-code login whose token then opens the message
 * list. After each test the token is cleared so later requests carry none.
 */
package consumer.ttpc.com.httpmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.chuanglan.shanyan_sdk.ServiceFactory;
import com.dortania.consumer.bean.response.AdResult;
import com.dortania.consumer.bean.response.LoginResult;
import com.dortania.consumer.bean.response.MessageInfoListResult;
import com.dortania.consumer.server.StandInServer;
import com.dortania.consumer.service.api.ConsumerAdApi;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.httpcore.HttpListener;
import consumer.ttpc.com.httpmodule.httpcore.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Requests through the app's Retrofit stack (converters, HttpTask adapter) to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0).start();
        HttpConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // The login test sets a token for the whole process, so it is cleared here.
        HttpConfig.setToken("");
    }

    /** Collects what a listener is told, on the main thread as the app's listeners are. */
    static class Recorder<T, E> implements HttpListener<T, E> {
        /**
         * Holds "success", "error" and "final" in the order they arrive, so tests can assert the
         * exact sequence.
         */
        final List<String> calls = new ArrayList<>();
        T data;
        int errorCode;
        String message;

        @Override
        public void onSuccess(T data) {
            calls.add("success");
            this.data = data;
        }

        @Override
        public void onError(int service, E data, String message) {
            calls.add("error");
            // The first argument of onError is kept as the error code: -1 for an unreachable
            // server, 300 for a refused login code.
            errorCode = service;
            this.message = message;
        }

        @Override
        public void onFinal() {
            // This assertion fails if the stack calls onFinal off the main thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            calls.add("final");
        }

        Recorder<T, E> await() throws InterruptedException {
            // Polls at most 500 times at 10 ms, about 5 s, and idles the main looper each time so
            // posted callbacks run. If final never comes it returns anyway, and the caller's
            // assertions fail.
            for (int i = 0; i < 500 && !calls.contains("final"); i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void adListComesBackDecoded() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("moduleId", "4");
        Recorder<List<AdResult>, Object> recorder = new Recorder<>();
        HttpManager.getHttpService(ConsumerAdApi.class).getAdList(params).launch(this, recorder);

        recorder.await();
        assertEquals(List.of("success", "final"), recorder.calls);
        // The server answers with two ads, and the first title is checked after decoding.
        assertEquals(2, recorder.data.size());
        assertEquals("免费评估", recorder.data.get(0).getAdTitle());
    }

    @Test
    public void unreachableServerReachesErrorPath() throws Exception {
        // The server is stopped before the request, so the connection fails and the error path
        // runs.
        server.stop();
        Recorder<List<AdResult>, Object> recorder = new Recorder<>();
        HttpManager.getHttpService(ConsumerAdApi.class).getAdList(new HashMap<>()).launch(this, recorder);

        recorder.await();
        assertEquals(List.of("error", "final"), recorder.calls);
        assertEquals(-1, recorder.errorCode);
    }

    /** Login by SMS code: DES-encoded, signed requests; the token then opens the message list. */
    @Test
    public void loginByCodeThenTokenOpensMessages() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", "13800000000");
        Recorder<String, Object> sent = new Recorder<>();
        // Requesting a code makes the server record one for this mobile number.
        ServiceFactory.getService().getCode(params).launch(this, sent);
        assertEquals(List.of("success", "final"), sent.await().calls);

        params.put("vcode", "wrong");
        Recorder<LoginResult, Object> refused = new Recorder<>();
        ServiceFactory.getService().login(params).launch(this, refused);
        assertEquals(List.of("error", "final"), refused.await().calls);
        // A wrong code is refused with error code 300.
        assertEquals(300, refused.errorCode);

        // lastCode reads back the code the server issued, so this login succeeds.
        params.put("vcode", server.lastCode("13800000000"));
        Recorder<LoginResult, Object> login = new Recorder<>();
        ServiceFactory.getService().login(params).launch(this, login);
        assertEquals(List.of("success", "final"), login.await().calls);
        assertEquals("13800000000", login.data.getMobile());

        // The token is set globally, so the message-list request below carries it.
        HttpConfig.setToken(login.data.getToken());
        Recorder<MessageInfoListResult, Object> messages = new Recorder<>();
        ServiceFactory.getService().getMessageList(new HashMap<>()).launch(this, messages);
        assertEquals(List.of("success", "final"), messages.await().calls);
        // The server reports a total of 13 messages to the logged-in user.
        assertEquals(13, messages.data.getTotal());
    }
}
