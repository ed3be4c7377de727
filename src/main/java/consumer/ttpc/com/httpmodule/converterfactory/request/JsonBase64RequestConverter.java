package consumer.ttpc.com.httpmodule.converterfactory.request;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestHeader;

/**
 * Request converter that Base64-encodes the body and header JSON without line breaks, sends an
 * empty sign, and serializes non-wrapper values unchanged.
 */
public class JsonBase64RequestConverter<T> extends BaseRequestConverter<T> {


    public JsonBase64RequestConverter(Gson gson, TypeAdapter adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected void disposeJson(String[] jsons) {
        // getBytes() uses the platform default charset, so the encoded bytes of non-ASCII text
        // depend on it; NO_WRAP keeps each value on a single line.
        jsons[0] = new String(Base64.encode(jsons[0].getBytes(), Base64.NO_WRAP));
        jsons[1] = new String(Base64.encode(jsons[1].getBytes(), Base64.NO_WRAP));
    }

    @Override
    protected String createSign(String measure, HttpCoreRequestHeader request) {
        // Every header built by this converter carries an empty sign.
        return "";
    }

    @Override
    protected Object toJsonBefore(Object value, int full_code) throws Exception {
        return value;
    }


}
