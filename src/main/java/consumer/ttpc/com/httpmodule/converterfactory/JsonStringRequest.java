/*
 * Retrofit converter that returns a String value unchanged and turns any other value, including
 * null, into an empty string; convert never reads the Gson or the adapter it stores.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Converter;

public class JsonStringRequest<T> implements Converter<T, String> {

    protected final Gson gson;
    protected final TypeAdapter<T> adapter;


    public JsonStringRequest(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public String convert(T value) throws IOException {
        if (value instanceof String) {
            return (String) value;
        }
       return "";
    }



}
