package consumer.ttpc.com.httpmodule.bean;

/** A request body together with the service code it goes out under. */
public class HttpCoreBaseRequest<T> {

    private int code = -1;
    private T requestBody;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(T requestBody) {
        this.requestBody = requestBody;
    }
}
