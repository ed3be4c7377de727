/*
 * Handles Retrofit's call-adapter lookup for the three task return types and returns null for any
 * other, so later factories can try. It works out the BaseResult<T,E> type the response converter
 * must parse. It then passes that type, with the scheduler, raw type and Gson, to
 * HttpTaskCallAdapter.
 */
package consumer.ttpc.com.httpmodule.httpcore.adapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.httpcore.HttpSuccessTask;
import consumer.ttpc.com.httpmodule.httpcore.HttpTask;
import consumer.ttpc.com.httpmodule.httpcore.SyncHttpTask;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import rx.Scheduler;

/**
 * Makes HttpTaskCallAdapter for API methods that return HttpTask<T,E>, HttpSuccessTask<T> or
 * SyncHttpTask<T>; the converters then read a BaseResult<T,E> (E = Object for the last two).
 */
public class HttpTaskCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;
    private final Gson gson;

    public HttpTaskCallAdapterFactory(Scheduler scheduler, Gson gson) {
        this.scheduler = scheduler;
        this.gson = gson;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != HttpTask.class && raw != HttpSuccessTask.class && raw != SyncHttpTask.class) {
            return null;
        }
        // A return type written without type arguments parses both result and error as Object.
        Type result = Object.class;
        Type error = Object.class;
        if (returnType instanceof ParameterizedType) {
            result = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Only HttpTask has a second type argument. For example, HttpTask<Car, Err> gives
            // BaseResult<Car, Err>, while HttpSuccessTask<Car> gives BaseResult<Car, Object>.
            if (raw == HttpTask.class) {
                error = getParameterUpperBound(1, (ParameterizedType) returnType);
            }
        }
        Type responseType = TypeToken.getParameterized(BaseResult.class, result, error).getType();
        return new HttpTaskCallAdapter<>(responseType, scheduler, raw, gson);
    }
}
