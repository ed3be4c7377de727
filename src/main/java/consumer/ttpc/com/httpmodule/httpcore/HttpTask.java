/*
 * Wraps the Single made for one API call and runs it when launch subscribes. The optional IProcess
 * runs in doOnSuccess, before observeOn, so it sees the BaseResult off the main thread. Only then
 * is the result moved to the main thread for the listener. launch registers the task with
 * HttpTaskManager under its target, each outcome removes it, and cancel unsubscribes so that
 * neither listener branch runs afterwards.
 */
package consumer.ttpc.com.httpmodule.httpcore;

import com.google.gson.JsonParseException;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.exception.BaseHttpException;

import java.io.IOException;
import java.io.InterruptedIOException;

import retrofit2.HttpException;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One request, started by launch. The answer passes the IProcess on the worker thread, then reaches
 * the listener on the main thread; the task is tied to its target until then, so that
 * HttpTaskManager.cancelByTarget drops it.
 */
public class HttpTask<T, E> implements ITask {

    private final Single<BaseResult<T, E>> single;
    private IProcess<BaseResult<T, E>> process;
    private boolean useCache;
    private volatile Subscription subscription;

    public HttpTask(Single single) {
        this.single = single;
    }

    public HttpTask<T, E> process(IProcess<BaseResult<T, E>> process) {
        this.process = process;
        return this;
    }

    public HttpTask<T, E> setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void launch() {
        launch(null, null);
    }

    public void launch(final Object target, final HttpListener<T, E> listener) {
        // Registered before subscribing so that cancelByTarget can reach the task while the call
        // is in flight. The manager ignores a null target.
        HttpTaskManager.getInstance().add(target, this);
        subscription = single
                .doOnSuccess(result -> {
                    // Skipped when no IProcess was set.
                    if (process != null && result != null) process.process(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Removed before the listener check, so the task stops being tracked even when
                    // no listener was given.
                    HttpTaskManager.getInstance().remove(target, this);
                    if (listener == null) return;
                    // An answer with a code other than 200 arrives as a normal item, not an error.
                    // It goes to onError with the server's own code and error result.
                    if (result.isSuccess()) {
                        listener.onSuccess(result.getResult());
                    } else {
                        listener.onError(result.getCode(), result.getErrorResult(), result.getErrorMessage());
                    }
                    listener.onFinal();
                }, error -> {
                    HttpTaskManager.getInstance().remove(target, this);
                    if (listener == null) return;
                    // Failures reach onError as the negative codes from errorCode, with no error
                    // result.
                    listener.onError(errorCode(error), null, error.getMessage());
                    listener.onFinal();
                });
    }

    /**
     * The order matters: InterruptedIOException is a subclass of IOException, so it is tested
     * first. For example, a SocketTimeoutException gives -2, a refused connection -1 and a non-2xx
     * status -3.
     */
    static int errorCode(Throwable error) {
        if (error instanceof BaseHttpException) return ((BaseHttpException) error).getCode();
        if (error instanceof InterruptedIOException) return -2;
        if (error instanceof IOException) return -1;
        if (error instanceof HttpException) return -3;
        if (error instanceof JsonParseException) return -4;
        return -9;
    }

    @Override
    public void cancel() {
        // The volatile field is read once so the null check and unsubscribe use the same value.
        // Before launch it is null and cancel does nothing.
        Subscription s = subscription;
        if (s != null) s.unsubscribe();
    }
}
