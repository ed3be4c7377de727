package consumer.ttpc.com.httpmodule.converterfactory.request;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.gsonConverInfoFactory.HttpRequestGsonConverterFactory;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 无加密转换
 */
public class JsonNoSecretRequestConverter<T> extends BaseRequestConverter<T> {

    /**
     * The constructor replaces this with the caller's list itself, without copying it, so later
     * changes to that list take effect here.
     */
    ArrayList<HttpRequestGsonConverterFactory> converters = new ArrayList<>();

    public JsonNoSecretRequestConverter(ArrayList<HttpRequestGsonConverterFactory> converters, Gson gson, TypeAdapter adapter,int code) {
        super(gson, adapter,code);
        this.converters = converters;
    }

    @Override
    protected FormBody.Builder createRequestBodyBuilder(String[] jsons) {
        return super.createRequestBodyBuilder(jsons)
                .addEncoded(HttpConfig.IS_PLAINTEXT,"1");
    }

    /**
     * Leaves both strings untouched, so the form carries plain JSON.
     */
    @Override
    protected void disposeJson(String[] jsons) {

    }

    @Override
    protected Object toJsonBefore(Object value, int full_code) throws Exception {

        // Factories are checked in list order and their codes by index. With code 1001 and
        // factories listing [1000] and then [1001, 1002], the second factory handles the value. A
        // factory with null codes is skipped, and if nothing matches the value is returned
        // unchanged.
        for (HttpRequestGsonConverterFactory converterItem : converters) {
            if(converterItem.getServiceCode()!=null) {
                for (int i = 0; i < converterItem.getServiceCode().size(); i++) {

                    if (full_code == converterItem.getServiceCode().get(i)) {
                        return converterItem.toJsonBefore(value);
                    }
                }
            }
        }
        return value;
    }

}
