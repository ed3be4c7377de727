/*
 * Reads the whole response body as text and wraps it, unparsed, in a BaseResult. The result
 * carries code 200, the web-view service code and the type given at construction. The stored Gson
 * and adapter are never used.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

import consumer.ttpc.com.httpmodule.bean.BaseResult;
import consumer.ttpc.com.httpmodule.config.BlueLog;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class WebViewResponseConverter<T> implements Converter<ResponseBody, T> {


    private final Gson mGson;
    private final TypeAdapter<T> adapter;
    private final int type;

    public WebViewResponseConverter(Gson gson, TypeAdapter<T> adapter, int type) {
        this.mGson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and consumes it, so the body cannot be read
        // again afterwards.
        String result = value.string();


        BlueLog.e("result", "result ##：" + result);
        BaseResult httpResult = new BaseResult();
        httpResult.setResult(result);
        httpResult.setCode(200);
        httpResult.setService(HttpConfig.WEBVIEW_SERVICE_CODE);
        httpResult.setType(type);
        // The cast is unchecked, so a caller expecting a T that BaseResult does not fit gets a
        // ClassCastException at its own use site, not here.
        return (T) httpResult;

    }

}
