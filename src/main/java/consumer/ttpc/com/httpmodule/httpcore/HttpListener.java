package consumer.ttpc.com.httpmodule.httpcore;

/**
 * The caller's side of a request. onSuccess gets the result of a code-200 answer; onError gets the
 * answer's code, error result and message, or for a failed request a negative code (-1 network,
 * -2 timeout, -3 HTTP status, -4 bad answer, -9 other); onFinal comes last either way.
 */
public interface HttpListener<T, E> {

    void onSuccess(T data);

    void onError(int service, E data, String message);

    void onFinal();
}
