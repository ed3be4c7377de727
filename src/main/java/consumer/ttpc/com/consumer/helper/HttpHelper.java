/*
 * Wraps one OkHttpClient for blocking HTTP calls that return the response body as a string. getUrl
 * fetches by GET and postUrl sends a RequestWrapper's body by POST. Both turn a non-2xx status
 * into MyHttpException carrying the status code and message. Timeouts are set on the shared client
 * at each call, so read and write timeouts set by postUrl stay in force for later getUrl calls.
 */
package consumer.ttpc.com.consumer.helper;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import consumer.ttpc.com.consumer.bean.RequestWrapper;
import consumer.ttpc.com.consumer.utils.MyHttpException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class HttpHelper {
    public static final String TAG = HttpHelper.class.getSimpleName();
    /**
     * One client per HttpHelper instance; every call made through this helper reuses it.
     */
    private OkHttpClient client = new OkHttpClient();

    public String getUrl(String url) throws IOException, MyHttpException {
        client.setConnectTimeout(30, TimeUnit.SECONDS);

        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new MyHttpException(response.code(), response.message());
        }
        return response.body().string();
    }

    public String postUrl(RequestWrapper requestWrapper) throws Exception {
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);

        String url = requestWrapper.getUrl();
        Request request = new Request.Builder()
                .url(url)
                .post(requestWrapper.getWrappedBody()).build();
        Log.d(TAG, "url:" + url);
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            throw new MyHttpException(response.code(), response.message());
        }

        // A 2xx reply whose body is null or zero-length also becomes MyHttpException, carrying the
        // success code, so callers never get an empty string back.
        String body = response.body() == null ? null : response.body().string();
        if (body == null || body.equals("")) {
            throw new MyHttpException(response.code(), "响应内容为空");
        }

        return body;
    }
}
