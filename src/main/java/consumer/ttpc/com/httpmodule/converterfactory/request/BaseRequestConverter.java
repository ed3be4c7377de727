package consumer.ttpc.com.httpmodule.converterfactory.request;

import com.google.gson.TypeAdapter;
import rx.Observable;
import com.google.gson.Gson;
import rx.functions.Action1;
import rx.functions.Func1;
import com.dortania.desmodule.HttpCoreDESUtils;

import consumer.ttpc.com.httpmodule.bean.HttpCoreBaseRequest;
import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestHeader;
import consumer.ttpc.com.httpmodule.bean.HttpCoreRequestKVBean;
import consumer.ttpc.com.httpmodule.config.BlueLog;
import consumer.ttpc.com.httpmodule.config.HttpConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

import rx.Subscriber;

import com.google.gson.reflect.TypeToken;

/**
 * Abstract Retrofit converter that turns a request object into a form body. convert runs
 * getRequestJson, which picks the body and service code, serializes and signs the body and
 * serializes the header. It then lets the subclass's disposeJson encode the two JSON strings in
 * place and has createRequestBodyBuilder put them into form fields. Subclasses supply toJsonBefore
 * for values that are not HttpCoreBaseRequest, and may override createSign or the builder.
 * catString and getHttpHeader are static helpers that convert does not call.
 */
public abstract class BaseRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    protected final Gson gson;
    protected final TypeAdapter<T> adapter;
    /**
     * Fallback service code, used when the value is not an HttpCoreBaseRequest; the builder sends
     * it as HTTP_CODE when nonzero.
     */
    protected int code;


    public BaseRequestConverter(Gson gson, TypeAdapter<T> adapter, int code) {
        this.gson = gson;
        this.adapter = adapter;
        this.code = code;
    }


    /**
     * Keeps only the top-level scalar entries and returns each as key followed directly by value,
     * sorted by key through the TreeMap. For example, {"b":2,"a":"x","c":{}} gives ["ax","b2"].
     * Throws if result is not a JSON object.
     */
    public static String[] catString(String result) throws Exception {

        final TreeMap<String, String> treeMap = new TreeMap<>();
        // Nothing is scheduled on another thread, so the observable emits inside subscribe and
        // treeMap is full before the loop below reads it.
        flatmap(new JSONObject(result)).subscribe(new Action1<HttpCoreRequestKVBean>() {
            @Override
            public void call(HttpCoreRequestKVBean httpRequestKVBean) {
                treeMap.put(httpRequestKVBean.getName(), httpRequestKVBean.getValue());
            }
        });

        List<String> list = new ArrayList<>();
        Iterator<String> iterator = treeMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = treeMap.get(key);
            list.add(key + value);
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Emits one name/value bean for each key whose value is neither a JSONObject nor a JSONArray;
     * values pass through toString, so numbers and booleans become their text.
     */
    private static Observable<HttpCoreRequestKVBean> flatmap(final JSONObject o) {
        // The key iterator is created once, outside OnSubscribe, so a second subscription would
        // find it exhausted and emit nothing.
        final Iterator iterator = o.keys();
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                while (iterator.hasNext()) {
                    subscriber.onNext((String) iterator.next());
                }
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String key) {
                try {
                    if (o.get(key) instanceof JSONObject) {
                        return false;
                    } else if (o.get(key) instanceof JSONArray) {
                        return false;
                    }
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).flatMap(new Func1<String, Observable<HttpCoreRequestKVBean>>() {
            @Override
            public Observable<HttpCoreRequestKVBean> call(String key) {
                try {
                    HttpCoreRequestKVBean httpRequestKVBean = new HttpCoreRequestKVBean();
                    httpRequestKVBean.setName(key);
                    httpRequestKVBean.setValue(o.get(key).toString());
                    return Observable.just(httpRequestKVBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * The sign covers gson.toJson(body), the header timestamp and the user id. A new Gson is used, not
     * the converter's.
     */
    public static <T> String getHttpHeader(T body, int httpCode) throws Exception {

        Gson gson = new Gson();
        HttpCoreRequestHeader httpHeader = new HttpCoreRequestHeader(httpCode);

        // The timestamp passed to sign is the one stored in httpHeader, so the sign and the
        // serialized header carry the same time.
        String sign = HttpCoreDESUtils.sign(gson.toJson(body), "" + httpHeader.getTimestamp(), HttpConfig.getUuUserId());
        BlueLog.e("md5", sign);
        httpHeader.setSign(sign);

        // Only the header JSON with its sign is returned; the body is not part of the result.
        return gson.toJson(httpHeader);
    }

    protected FormBody.Builder createRequestBodyBuilder(String[] jsons) {

        FormBody.Builder builder = new FormBody.Builder();
        // The body JSON goes in "info" and the header JSON in "Ttp", both already processed by
        // disposeJson; add() form-encodes them. HTTP_UUID is System.nanoTime() as text, so it
        // changes on every call.
        builder.add("info", jsons[0]).add("Ttp", jsons[1]).add("HTTP_UUID","" + System.nanoTime());
        // This checks the converter's field code, not the per-request code from an
        // HttpCoreBaseRequest, so a converter built with 0 never sends HTTP_CODE.
        if(code != 0){
            builder.add("HTTP_CODE", "" + code);
        }
        return builder;
    }

    /**
     * 序列化实体为json，返回 [请求体json, 请求头json]
     */
    protected String[] getRequestJson(T value) {

        //初始化序列化json 数组
        String[] jsons = new String[2];
        // Starts from the converter's code; an HttpCoreBaseRequest replaces it with its own code
        // below.
        int full_code = code;

        //判断副本getRequestBody 数据
        if (value instanceof HttpCoreBaseRequest) {
            HttpCoreBaseRequest temp = (HttpCoreBaseRequest) value;
            value = (T) temp;
            full_code = temp.getCode();
            // A wrapper with no request body is serialized itself as the body.
            if (temp.getRequestBody() != null) {
                value = (T) temp.getRequestBody();
            }
            //代表不是httpRequest直接对T 进行序列化
        } else {
            try {
                // If the hook throws, the exception is only printed and the original value is
                // serialized.
                value = (T) toJsonBefore(value, full_code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //拦截转换code
        if (full_code == -1) {
            // A -1 from either source aborts conversion before anything is signed or sent.
            throw new RuntimeException("code is default code:-1 please add CODE() annotation");
        }

        //设置对象签名请求头
        HttpCoreRequestHeader request = new HttpCoreRequestHeader(full_code);
        String bodyJson = "";

        // A null body becomes an empty string rather than Gson's "null", and the sign is computed
        // over that empty string.
        if(value == null){
            bodyJson = "";
        }else{
            bodyJson = gson.toJson(value);
        }
        // The sign covers the exact bodyJson placed in jsons[0], before disposeJson encodes it;
        // subclasses can override createSign, as the Base64 converter does to send an empty sign.
        request.setSign(createSign(bodyJson, request));

        // The header is serialized only after setSign, so the sign field is included in
        // headerJson.
        String headerJson = gson.toJson(request, new TypeToken<HttpCoreRequestHeader>() {
        }.getType());

        //添加请求体
        jsons[0] = bodyJson;
        jsons[1] = headerJson;

        BlueLog.e("request", "request body## ： " + jsons[0]);
        BlueLog.e("request", "request header## ：" + jsons[1]);
        return jsons;
    }

    /**
     * 生成请求签名，异常时返回空字符串
     */
    protected String createSign(String measure, HttpCoreRequestHeader request) {
        try {
            return HttpCoreDESUtils.sign(measure, "" + request.getTimestamp(), HttpConfig.getUuUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hook that rewrites jsons[0] (body) and jsons[1] (header) in place; convert calls it after
     * signing and before the form is built.
     */
    protected abstract void disposeJson(String[] jsons);

    /**
     * Called only for values that are not HttpCoreBaseRequest; whatever it returns is what gets
     * serialized and signed.
     */
    protected abstract Object toJsonBefore(Object value, int full_code) throws Exception;

    @Override
    public RequestBody convert(T value) throws IOException {
        // Order matters: the sign must be computed on plain JSON, and the builder must receive the
        // strings after disposeJson has encoded them.
        String[] jsons = getRequestJson(value);
        disposeJson(jsons);
        FormBody.Builder requestBodyBuilder = createRequestBodyBuilder(jsons);
        return requestBodyBuilder.build();
    }
}
