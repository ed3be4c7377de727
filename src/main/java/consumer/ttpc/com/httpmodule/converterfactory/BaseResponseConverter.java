/*
 * Turns a Retrofit response body into a BaseResult. The whole body is read as text and decoded by
 * the subclass's disposeResponse. The envelope is then parsed with the Gson adapter and stamped
 * with the decoded JSON, a fallback service code, the path and the view-model flag.
 * HttpConverterFactory calls setPath and setBindViewModel right after construction, before
 * Retrofit ever calls convert.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.config.BlueLog;
import consumer.ttpc.com.httpmodule.exception.BaseHttpException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Decodes the answer text (disposeResponse: DES/Base64, Base64 or plain) and reads the BaseResult
 * envelope from it. The decoded text stays on the result (origResp) for the cache.
 */
public abstract class BaseResponseConverter<T> implements Converter<ResponseBody, T> {

    protected final Gson gson;
    protected final TypeAdapter<T> adapter;
    protected final int code;
    private String path;
    private boolean bindViewModel = true;

    public BaseResponseConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        this.gson = gson;
        this.adapter = adapter;
        this.code = code;
    }

    void setPath(String path) {
        this.path = path;
    }

    void setBindViewModel(boolean bindViewModel) {
        this.bindViewModel = bindViewModel;
    }

    protected abstract String disposeResponse(String response) throws Exception;

    @Override
    public T convert(ResponseBody value) throws IOException {
        String text = value.string();
        BaseResult result;
        String json;
        try {
            // Any decoding or parsing failure becomes code -4, which HttpTask.errorCode hands to
            // the listener unchanged.
            json = disposeResponse(text);
            result = json == null ? null : (BaseResult) adapter.fromJson(json);
        } catch (Exception e) {
            throw new BaseHttpException(-4, "answer could not be read: " + e.getMessage(), e);
        }
        // A null from disposeResponse and a JSON literal null both end here as -4.
        if (result == null) {
            throw new BaseHttpException(-4, "empty answer", null);
        }
        BlueLog.e("result", "result ##：" + json);
        result.setOrigResp(json);
        // The service is filled only when the answer left it at 0 and @CODE is positive. For
        // example, an answer without a service under @CODE(1017) becomes 1017, while the default
        // -1 keeps 0.
        if (result.getServiceCode() == 0 && code > 0) {
            result.setService(code);
        }
        result.setPath(path);
        result.setBindViewModel(bindViewModel);
        return (T) result;
    }
}
