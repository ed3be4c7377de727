/*
 * Applies a mapping function to each value a source observable emits and passes the results on to
 * a subscriber. On subscribe, call wraps the subscriber in a MapSubscriber and adds it to the
 * subscriber's subscriptions, so unsubscribing downstream also stops the wrapper. Only then does
 * it subscribe the wrapper to the source. If the mapper throws, the stream ends with an error that
 * carries the value that failed.
 */
package com.chuanglan.shanyan_sdk;

public final class MapOnSubscribe<T, R> implements RxObservable.OnSubscribe<R> {

	final RxObservable<T> source;

	final MapFunc<? super T, ? extends R> mapper;

	public MapOnSubscribe(RxObservable<T> source, MapFunc<? super T, ? extends R> mapper) {
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public void call(rx.Subscriber<? super R> s) {
		MapSubscriber<T, R> parent = new MapSubscriber<T, R>(s, mapper);
		s.add(parent);
		source.unsafeSubscribe(parent);
	}

	static final class MapSubscriber<T, R> extends rx.Subscriber<T> {

		final rx.Subscriber<? super R> downstream;

		final MapFunc<? super T, ? extends R> mapper;

		boolean done;

		public MapSubscriber(rx.Subscriber<? super R> downstream, MapFunc<? super T, ? extends R> mapper) {
			this.downstream = downstream;
			this.mapper = mapper;
		}

		@Override
		public void onNext(T t) {
			R result;
			try {
				result = mapper.call(t);
			} catch (Throwable ex) {
				RxExceptions.throwIfFatal(ex);
				unsubscribe();
				// addValueAsLastCause attaches the input t to the error, so the failing value
				// shows in the cause chain.
				onError(rx.exceptions.OnErrorThrowable.addValueAsLastCause(ex, t));
				return;
			}

			downstream.onNext(result);
		}

		@Override
		public void setProducer(RxProducer p) {
			// Map emits exactly one output per input, so downstream requests can pass straight to
			// the source's producer.
			downstream.setProducer(p);
		}

		@Override
		public void onCompleted() {
			if (done) {
				return;
			}
			downstream.onCompleted();
		}

		@Override
		public void onError(Throwable e) {
			// After one error has gone downstream, later errors go to RxHooks instead.
			if (done) {
				RxHooks.onError(e);
				return;
			}
			done = true;
			downstream.onError(e);
		}
	}
}
