/*
 * Gson helpers that convert objects to and from JSON, plus a request and response codec. Requests
 * are wrapped with a service header, serialized and Base64-encoded. Responses are Base64-decoded,
 * parsed and unwrapped to their body. Each call creates its own Gson, so calls share no state.
 */
package consumer.ttpc.com.consumer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.consumer.bean.AutoRequestMessageHeader;
import consumer.ttpc.com.consumer.bean.BaseRequestMessage;
import consumer.ttpc.com.consumer.bean.BaseResultMessage;

import java.lang.reflect.Type;

public class JsonBeanTrans {
    public static String bean2string(Object object) {
        // Passes Object as the declared type, so the caller supplies no generic type information.
        Type type =  new TypeToken<Object>() {
        }.getType();
        String messageStr = bean2json(object, type);
        return messageStr;
    }

    public static Object string2bean(Type type, String string) {
        return json2bean(string,type);
    }

    public static String bean2base64(int service, Object object, Context context){
        BaseRequestMessage<Object> message = new BaseRequestMessage<Object>();
        // The service code is placed in the header both through the constructor and through
        // setService.
        AutoRequestMessageHeader head = new AutoRequestMessageHeader(service);
        head.setService(service);
        message.setHeader(head);

        message.setBody(object);

        Type type =  new TypeToken<BaseRequestMessage<Object>>() {
        }.getType();
        String messageStr = JsonBeanTrans.bean2json(message, type);
        Log.e("NET", "merchantEvaluateMessage str:" + messageStr);
        // NO_WRAP keeps the output on one line; getBytes() encodes with the platform default
        // charset.
        String base64 = new String(Base64.encodeToString(messageStr.getBytes(), Base64.NO_WRAP));
        return base64;
    }
    /**
     * result must be a String holding Base64 text, and type must describe a BaseResultMessage, or
     * the casts fail.
     */
    public static Object base642bean(Object result, Type type,Context context){
        String resultStr= (String) result;
        String service = new String(Base64.decode(resultStr, Base64.NO_WRAP));
        Log.e("NET", " service return:" + service);
        BaseResultMessage<Object> message= (BaseResultMessage<Object>) JsonBeanTrans.json2bean(service, type);
        Object body;
        // A header error message is toasted but the body is still returned; a missing message or
        // body yields a new plain Object instead of null.
        if (message != null && message.getBody() != null) {
            if (!TextUtils.isEmpty(message.getHeader().getErrorMsg())) {
                Toast.makeText(context, "" + message.getHeader().getErrorMsg(), Toast.LENGTH_LONG).show();
            }
            body = message.getBody();
        } else {
            body = new Object();
        }
        return body;
    }

    public static String bean2json(Object bean, Type type) {
        GsonBuilder builder = new GsonBuilder();

        Gson gson = builder.create();

        return gson.toJson(bean, type);
    }

    /**
     * The return type is inferred at the call site with no runtime check, so a mismatch surfaces
     * as a ClassCastException where the result is used.
     */
    public static <T> T json2bean(String json, Type type)
            throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    public static <T> T jsonObject2bean(JsonElement jsonElement,
                                         Class<T> destinationClass) throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, destinationClass);
    }

    public static <T> T jsonObject2bean(JsonElement jsonElement, Type typeOfT)
            throws JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(jsonElement, typeOfT);
    }
}
