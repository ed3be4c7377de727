/*
 * Runs a Retrofit call synchronously when subscribed, and emits either the raw Response or any
 * thrown error as a single result.
 */
package consumer.ttpc.com.httpmodule.httpcore.adapter;

import rx.Subscription;
import rx.Single;
import rx.SingleSubscriber;

import retrofit2.Call;
import retrofit2.Response;

final class CallExecuteOnSubscribe<T> implements Single.OnSubscribe<Response<T>>, Subscription {
    private final Call<T> originalCall;
    private volatile boolean isUnsub = false;
    private String TAG  = "CallExecuteOnSubscribe";


    @Override
    public boolean isUnsubscribed() {
        return isUnsub;
    }

    @Override
    public void unsubscribe() {
        isUnsub = true;
    }

    CallExecuteOnSubscribe(Call<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    public void call(SingleSubscriber<? super Response<T>> subscriber) {
        try {

            // execute blocks the subscribing thread, so the thread is chosen by subscribeOn
            // further down the chain. Network failures and any other throwable both land in
            // onError.
            Response<T> response = originalCall.execute();
            subscriber.onSuccess(response);
        } catch (Throwable t) {
            subscriber.onError(t);
        }
    }
}
