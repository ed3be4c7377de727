package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public class JsonRequestBodyConverter<T> extends BaseRequestConverter<T> {


    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected void disposeJson(String[] json) {
        try {
            json[0] = HttpCoreDES.encryptDESwithBase64(json[0]);
            json[1] = HttpCoreDES.encryptDESwithBase64(json[1]);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
}
