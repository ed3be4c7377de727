/*
 * Sends the body and header as plain JSON: disposeJson leaves both untouched, toJsonBefore passes
 * the value on as is, and the form gets an extra IS_PLAINTEXT field set to 1.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.converterfactory.request.BaseRequestConverter;

import okhttp3.FormBody;

public class JsonNoSecretRequestConverter<T> extends BaseRequestConverter<T> {
    public JsonNoSecretRequestConverter(Gson gson, TypeAdapter adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected FormBody.Builder createRequestBodyBuilder(String[] json) {
        // addEncoded puts this name and value into the form without further encoding.
        return super.createRequestBodyBuilder(json).addEncoded(HttpConfig.IS_PLAINTEXT, "1");
    }

    @Override
    protected void disposeJson(String[] json) {

    }

    @Override
    protected Object toJsonBefore(Object value, int full_code) throws Exception {
        return value;
    }
}
