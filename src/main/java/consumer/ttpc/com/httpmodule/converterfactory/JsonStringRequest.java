package consumer.ttpc.com.httpmodule.converterfactory;

import com.chuanglan.shanyan_sdk.d52;
import com.chuanglan.shanyan_sdk.hc0;

import java.io.IOException;

import retrofit2.Converter;

public class JsonStringRequest<T> implements Converter<T, String> {

    protected final hc0 gson;
    protected final d52<T> adapter;


    public JsonStringRequest(hc0 gson, d52<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public String convert(T value) throws IOException {
        // A String body is passed through unchanged; any other value, including null, becomes an
        // empty string rather than an error.
        if (value instanceof String) {
            return (String) value;
        }
       return "";
    }



}
