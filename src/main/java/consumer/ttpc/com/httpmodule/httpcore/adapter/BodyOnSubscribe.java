/*
 * Unwraps the Retrofit Response from an upstream source into its body. A successful response
 * passes its body to the downstream subscriber, and any other response or upstream error reaches
 * it as an error. It sits between the blocking call executor and the cache layer.
 */
package consumer.ttpc.com.httpmodule.httpcore.adapter;

import rx.Single;
import rx.SingleSubscriber;

import retrofit2.HttpException;
import retrofit2.Response;

final class BodyOnSubscribe<T> implements Single.OnSubscribe<T> {
    private final Single.OnSubscribe<Response<T>> upstream;

    BodyOnSubscribe(Single.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(SingleSubscriber<? super T> subscriber) {
       upstream.call(new BodySubscriber<T>(subscriber));
    }

    private static class BodySubscriber<R> extends SingleSubscriber<Response<R>> {
        private final SingleSubscriber<? super R> subscriber;

        BodySubscriber(SingleSubscriber<? super R> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onError(Throwable e) {
            subscriber.onError(e);
        }

        @Override
        public void onSuccess(Response<R> response ) {
            // isSuccessful covers status codes 200 to 299, so a 404, for example, becomes an
            // HttpException that is built from the response.
            if (response.isSuccessful()) {
                subscriber.onSuccess(response.body());
            } else {
                HttpException e = new HttpException(response);
                subscriber.onError(e);
            }
        }
    }
}
