package consumer.ttpc.com.httpmodule.exception;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * retryWhen function: a network failure (IOException) is retried up to 3 times, 1 s apart; any
 * other error, or the fourth failure, goes on to the subscriber.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int count;
    private final long delayMillis;

    public RetryWhenNetworkException() {
        this(3, 1000);
    }

    public RetryWhenNetworkException(int count, long delayMillis) {
        this.count = count;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.zipWith(Observable.range(1, count + 1), (e, attempt) -> new Object[]{e, attempt})
                .flatMap(pair -> {
                    Throwable e = (Throwable) pair[0];
                    if (!(e instanceof IOException) || (Integer) pair[1] > count) {
                        return Observable.error(e);
                    }
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                });
    }
}
