/*
 * Passes each response string through unchanged, with no decoding or decryption step.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class JsonNoSecretResponseConverter<T> extends BaseResponseConverter<T> {


    public JsonNoSecretResponseConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected String disposeResponse(String response) {
        return response;
    }
}
