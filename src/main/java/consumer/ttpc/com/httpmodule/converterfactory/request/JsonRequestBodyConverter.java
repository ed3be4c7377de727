package consumer.ttpc.com.httpmodule.converterfactory.request;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.dortania.desmodule.HttpCoreDESUtils;

/**
 * Request converter that, after the base class serializes and signs, replaces both the body and
 * header JSON with HttpCoreDESUtils.encryptAuto output; non-wrapper values are serialized
 * unchanged.
 */
public class JsonRequestBodyConverter<T> extends BaseRequestConverter<T> {


    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected void disposeJson(String[] jsons) {
        try {
            jsons[0] = HttpCoreDESUtils.encryptAuto(jsons[0]);
            jsons[1] = HttpCoreDESUtils.encryptAuto(jsons[1]);
        } catch (Exception e) {
            // Failures become an unchecked IllegalStateException, so convert throws rather than
            // sending unencrypted fields.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected Object toJsonBefore(Object value, int full_code) throws Exception {
        return value;
    }


}
