/*
 * Decrypts each response with HttpCoreDESUtils.decryptDESwithBase64. A null or empty response
 * gives null without attempting decryption, and decryption errors reach the caller.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortania.desmodule.HttpCoreDESUtils;
import com.google.gson.TypeAdapter;

public class JsonResponseBodyConverter<T> extends BaseResponseConverter<T> {


    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected String disposeResponse(String response) throws Exception {
        if (TextUtils.isEmpty(response)) {
            return null;
        } else {
            return HttpCoreDESUtils.decryptDESwithBase64(response);
        }
    }


}
