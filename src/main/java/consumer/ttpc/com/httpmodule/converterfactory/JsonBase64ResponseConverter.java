/*
 * Decodes each response from Base64 without line wrapping and builds a String from the bytes using
 * the platform default charset.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class JsonBase64ResponseConverter<T> extends BaseResponseConverter<T> {


    public JsonBase64ResponseConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected String disposeResponse(String response) {
        return new String(Base64.decode(response, Base64.NO_WRAP));

    }
}
