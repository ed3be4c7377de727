/*
 * Holds one decoded server answer. Gson fills code, service, result, errorResult and errorMessage
 * from the envelope JSON. BaseResponseConverter.convert sets the transient fields afterwards, and
 * HttpTask.launch reads isSuccess and the getters to choose the listener call.
 */
package consumer.ttpc.com.httpmodule.bean;

/**
 * The server's answer envelope: {"code":200,"service":1017,"result":...,"errorResult":...,
 * "errorMessage":"..."}. Code 200 is success. The converters add the decoded text (origResp), the
 * path, the type and whether a view model takes it.
 */
public class BaseResult<T, E> {

    private int code;
    private int service;
    private T result;
    private E errorResult;
    private String errorMessage;

    /**
     * Gson skips transient fields, so these keep their defaults until the converter sets them on
     * the parsed instance.
     */
    private transient String origResp;
    private transient String path;
    private transient int type;
    private transient boolean bindViewModel = true;

    /**
     * Only the exact code 200 counts as success. For example, 201, or 0 from an answer without a
     * code field, goes to the listener's onError.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getServiceCode() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public E getErrorResult() {
        return errorResult;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getOrigResp() {
        return origResp;
    }

    public void setOrigResp(String origResp) {
        this.origResp = origResp;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBindViewModel() {
        return bindViewModel;
    }

    public void setBindViewModel(boolean bindViewModel) {
        this.bindViewModel = bindViewModel;
    }

    @Override
    public String toString() {
        // Leaves out result, errorResult and the decoded text, so a logged BaseResult stays one
        // short line.
        return "BaseResult{code=" + code + ", service=" + service + ", path=" + path + ", errorMessage=" + errorMessage + "}";
    }
}
