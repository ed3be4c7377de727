package consumer.ttpc.com.httpmodule.exception;

/**
 * A failed request as the callers see it: a negative code (-1 network, -2 timeout, -3 HTTP status,
 * -4 bad answer, -9 other) and a message.
 */
public class BaseHttpException extends RuntimeException {

    private final int code;

    public BaseHttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
