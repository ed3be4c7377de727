/*
 * Keeps one Retrofit for the current server URL and a cache of the API service proxies it created.
 * getHttpService calls retrofit() first. That call rebuilds Retrofit, the OkHttp client and the
 * converter and call-adapter chain whenever HttpConfig.getBaseUrl() differs from the URL of the
 * last build, then empties the service cache so no proxy bound to the old server is returned. Both
 * methods are static synchronized, so a rebuild and a cache lookup never interleave.
 */
package consumer.ttpc.com.httpmodule.httpcore;

import com.google.gson.Gson;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.converterfactory.HttpConverterFactory;
import consumer.ttpc.com.httpmodule.gsonConverInfoFactory.HttpRequestGsonConverterFactory;
import consumer.ttpc.com.httpmodule.httpcore.adapter.HttpTaskCallAdapterFactory;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit of the app's server (HttpConfig.getBaseUrl()) with the module's converters,
 * the HttpTask call adapter and RxJava's, and hands out the API services. A request header
 * "CONNECT_TIMEOUT:ms" sets that request's connect timeout.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * The same list object goes to every HttpConverterFactory that a rebuild creates, so
     * converters registered through addRequestConverter are in the list those factories hold.
     */
    private static final ArrayList<HttpRequestGsonConverterFactory> requestConverters = new ArrayList<>();
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static Retrofit retrofit;
    /**
     * The URL the current retrofit was built with, compared with equals to notice a changed
     * server.
     */
    private static String retrofitBaseUrl;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public static void addRequestConverter(HttpRequestGsonConverterFactory converter) {
        requestConverters.add(converter);
    }

    public static synchronized <T> T getHttpService(Class<T> cls) {
        // Runs before the cache lookup so that a changed base URL clears stale services first.
        Retrofit current = retrofit();
        Object service = services.get(cls);
        if (service == null) {
            service = current.create(cls);
            // Cached per interface class. Later calls for the same class return the same proxy
            // until the base URL changes and the cache is cleared.
            services.put(cls, service);
        }
        return cls.cast(service);
    }

    private static synchronized Retrofit retrofit() {
        String baseUrl = HttpConfig.getBaseUrl();
        // getBaseUrl yields null when readSetting found no application, no environment_config
        // resource or no base_url entry. The first request then fails here with a clear message
        // rather than inside Retrofit.
        if (baseUrl == null) {
            throw new IllegalStateException("no server: set base_url in res/raw/environment_config or HttpConfig.setBaseUrl");
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // A new Gson for each build, shared by the converter factory and the HttpTask call
            // adapter.
            Gson gson = new Gson();
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The value is in milliseconds; for example, "5000" gives this request a 5
                        // s connect timeout instead of the client's 15 s. Surrounding spaces are
                        // trimmed, and a non-numeric value makes parseInt throw
                        // NumberFormatException.
                        String timeout = request.header("CONNECT_TIMEOUT");
                        if (timeout == null) {
                            return chain.proceed(request);
                        }
                        // The marker header is stripped before proceeding, so it never reaches the
                        // server.
                        return chain.withConnectTimeout(Integer.parseInt(timeout.trim()), TimeUnit.MILLISECONDS)
                                .proceed(request.newBuilder().removeHeader("CONNECT_TIMEOUT").build());
                    })
                    .build();
            // The HttpTask factory is added before RxJava's and returns null for other return
            // types, so task types are claimed here and Observable returns fall through to
            // RxJava's adapter.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new HttpConverterFactory(gson, requestConverters))
                    .addCallAdapterFactory(new HttpTaskCallAdapterFactory(Schedulers.io(), gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
            retrofitBaseUrl = baseUrl;
            services.clear();
        }
        return retrofit;
    }

    /** Runs an API Observable on the I/O threads and hands its items to the main thread. */
    public <T> Observable<T> doHttpDeal(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
