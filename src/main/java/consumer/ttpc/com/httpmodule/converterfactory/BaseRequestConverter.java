/*
 * Turns a Retrofit request body into a form body with two fields: info, the body as JSON, and Ttp,
 * a header JSON carrying the request code and a sign. convert calls getRequestJson to build both
 * strings, lets the subclass's disposeJson rewrite them in place, then createRequestBodyBuilder
 * adds them to the form. The sign comes from createSign: catString flattens the body's top-level
 * primitive values in key order, and these are passed with the header timestamp to
 * HttpCoreDESUtils.encrypt. getHttpHeader repeats that signing to build a header string on its
 * own.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestHeader;
import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestKVBean;
import consumer.ttpc.com.httpmodule.config.BlueLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * retrofit 请求真实的解析部分
 */

abstract public class BaseRequestConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    protected int code;
    protected final Gson gson;
    protected final TypeAdapter<T> adapter;

    public BaseRequestConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        this.gson = gson;
        this.adapter = adapter;
        this.code = code;

    }


    /**
     * 重写该方法 可以更改Body的请求方式
     */
    @Override
    public RequestBody convert(T value) throws IOException {
        // json[0] is the body and json[1] the header; disposeJson may replace both before they are
        // logged and sent.
        String[] json = getRequestJson(value);
        disposeJson(json);
        BlueLog.e("request", "request info 处理后 ## ：" + json[0]);
        BlueLog.e("request", "request header 处理后 ## ：" + json[1]);
        FormBody.Builder formBuilder = createRequestBodyBuilder(json);
        return formBuilder.build();
    }

    /**
     * The TreeMap sorts by key, so values come out in key order whatever order the JSON had. For
     * example, {"b":2,"a":"x","c":{}} gives ["x","2"], and the nested object is dropped. The
     * subscription runs on the calling thread, so the map is full by the return.
     */
    public static String[] catString(String json) throws Exception {
        final TreeMap<String, String> treeMap = new TreeMap<>();
        flatmap(new JSONObject(json)).subscribe(new Action1<HttpCoreRequestKVBean>() {
            @Override
            public void call(HttpCoreRequestKVBean httpCoreRequestKVBean) {
                treeMap.put(httpCoreRequestKVBean.getName(), httpCoreRequestKVBean.getValue());
            }
        });

        return treeMap.values().toArray(new String[treeMap.values().size()]);
    }


    /**
     * Emits each top-level key, keeps those whose value is not an object or array, and maps each
     * to a name/value bean holding the value's string form.
     */
    private static Observable<HttpCoreRequestKVBean> flatmap(final JSONObject jsonObject) {
        final Iterator iterator = jsonObject.keys();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                while (iterator.hasNext()) {
                    subscriber.onNext((String) iterator.next());
                }
            }
        })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String key) {
                        try {
                            if (jsonObject.get(key) instanceof JSONObject || jsonObject.get(key) instanceof JSONArray) {
                                return false;
                            } else {
                                return true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<String, Observable<HttpCoreRequestKVBean>>() {
                    @Override
                    public Observable<HttpCoreRequestKVBean> call(String key) {
                        try {
                            HttpCoreRequestKVBean bean = new HttpCoreRequestKVBean();
                            bean.setName(key);
                            bean.setValue(jsonObject.get(key).toString());
                            return Observable.just(bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });
    }

    protected String[] getRequestJson(T value) {

        /**
         * 如果@body 是自定义的 HttpCoreBaseRequest 则需要处理成 RequestBody 去上传
         */
        int tempCode = code;
        T temp = value;
        // A wrapper request brings its own code, which overrides the converter's code. If it holds
        // a body, only that body is serialized; otherwise the wrapper itself is.
        if (value instanceof HttpCoreBaseRequest) {
            HttpCoreBaseRequest request = (HttpCoreBaseRequest) value;
            tempCode = request.getCode();
            temp = (T) request;

            if (request.getRequestBody() != null) {
                temp = (T) request.getRequestBody();
            }
        }
        // -1 means no code was set, and the request is refused instead of being sent with it.
        if (tempCode == -1) {
            throw new RuntimeException("code is default code:-1 please add CODE() annotation");
        }
        HttpCoreRequestHeader header = new HttpCoreRequestHeader(tempCode);
        // A null body becomes an empty info string rather than the text null.
        String infoValue = temp == null ? "" : gson.toJson(temp);

        header.setSign(createSign(infoValue, header));


        Type headerType = new TypeToken<HttpCoreRequestHeader>() {
        }.getType();
        String headerJson = gson.toJson(header, headerType);
        BlueLog.e("request", "request body## ：" + " " + infoValue);
        BlueLog.e("request", "request header## ：" + headerJson);
        return new String[]{infoValue, headerJson};

    }

    protected String createSign(String infoValue, HttpCoreRequestHeader header) {
        try {
            String[] splitBody;
            // An empty body signs an empty value list. Any failure yields an empty sign instead of
            // stopping the request.
            if (infoValue == null || infoValue.equalsIgnoreCase("{}")) {
                splitBody = new String[]{};
            } else {
                splitBody = catString(infoValue);
            }

            String body = HttpCoreDESUtils.encrypt(splitBody, "" + header.getTimestamp());
            BlueLog.e("md5", body);
            return body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    protected FormBody.Builder createRequestBodyBuilder(String[] json) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("info", json[0])
                .add("Ttp", json[1]);
        return formBuilder;
    }

    /**
     * Unlike createSign, errors here reach the caller. A null value is checked before catString,
     * so it is never parsed.
     */
    public static <T> String getHttpHeader(T value, int findCode) throws Exception {
        int tempCode = findCode;

        Gson gson = new Gson();

        HttpCoreRequestHeader header = new HttpCoreRequestHeader(tempCode);
        String infoValue = gson.toJson(value);
        String[] splitBody;
        if (value == null || infoValue.equalsIgnoreCase("{}")) {
            splitBody = new String[]{};
        } else {
            splitBody = catString(infoValue);
        }
        String body = HttpCoreDESUtils.encrypt(splitBody, "" + header.getTimestamp());

        BlueLog.e("md5", body);

        header.setSign(body);


        return gson.toJson(header);
    }

    /**
     * Subclasses rewrite json[0] and json[1] in place, for example to encode or encrypt them.
     */
    abstract protected void disposeJson(String[] json);
}
