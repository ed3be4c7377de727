package consumer.ttpc.com.httpmodule.httpcore.adapter;

import com.chuanglan.shanyan_sdk.rs1;
import com.chuanglan.shanyan_sdk.zs1;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Unwraps a Response. A successful response passes only its body downstream, and any other
 * response becomes an HttpException, so subscribers never check HTTP status themselves.
 */
final class BodyOnSubscribe<T> implements rs1.e<T> {
    private final rs1.e<Response<T>> upstream;

    BodyOnSubscribe(rs1.e<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(zs1<? super T> subscriber) {
       upstream.call(new BodySubscriber<T>(subscriber));
    }

    private static class BodySubscriber<R> extends zs1<Response<R>> {
        private final zs1<? super R> subscriber;

        BodySubscriber(zs1<? super R> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onError(Throwable e) {
            subscriber.onError(e);
        }

        @Override
        public void onSuccess(Response<R> response ) {
            // Status outside 200-299 reaches the subscriber through onError, and the exception
            // carries the whole response.
            if (response.isSuccessful()) {
                subscriber.onSuccess(response.body());
            } else {
                HttpException e = new HttpException(response);
                subscriber.onError(e);
            }
        }
    }
}
