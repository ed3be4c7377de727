/*
 * Encrypts both the body and the header with HttpCoreDESUtils.encryptDESwithBase64 before they go
 * into the form; toJsonBefore passes the value on unchanged.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dortania.desmodule.HttpCoreDESUtils;

import consumer.ttpc.com.httpmodule.converterfactory.request.BaseRequestConverter;

public class JsonRequestBodyConverter<T> extends BaseRequestConverter<T> {


    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected void disposeJson(String[] json) {
        try {
            json[0] = HttpCoreDESUtils.encryptDESwithBase64(json[0]);
            json[1] = HttpCoreDESUtils.encryptDESwithBase64(json[1]);
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchecked, so a failed encryption aborts the conversion instead of sending
            // the strings as they were.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object toJsonBefore(Object value, int full_code) throws Exception {
        return value;
    }
}
