/*
 * Sends the body and header as Base64 text with no line breaks, and skips the signing step, so the
 * header's sign stays empty.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestHeader;

public class JsonBase64RequestConverter<T> extends BaseRequestConverter<T> {


    public JsonBase64RequestConverter(Gson gson, TypeAdapter adapter, int code) {
        super(gson, adapter, code);
    }


    @Override
    protected void disposeJson(String[] json) {
        // The bytes come from the platform default charset.
        json[0] = new String(Base64.encode(json[0].getBytes(), Base64.NO_WRAP));
        json[1] = new String(Base64.encode(json[1].getBytes(), Base64.NO_WRAP));
    }

    /**
     * An empty sign here means catString and encryption never run for this converter.
     */
    @Override
    protected String createSign(String infoValue, HttpCoreRequestHeader header) {
        return "";
    }
}
