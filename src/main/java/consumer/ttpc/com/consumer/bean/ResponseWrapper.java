/*
 * Decodes a server response string and maps its body to a bean. Both public parse overloads go
 * through the private parse(). That method turns the raw string into JSON via getPlainResponse,
 * which by default DES-decrypts with Base64 and which subclasses override. It then reads the JSON
 * as a BaseResultMessage whose body stays a JsonElement, and rejects a server error before the
 * body is converted.
 */
package consumer.ttpc.com.consumer.bean;

import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.consumer.utils.BlueLog;
import consumer.ttpc.com.consumer.utils.DESUtils;
import consumer.ttpc.com.consumer.utils.JsonBeanTrans;
import consumer.ttpc.com.consumer.utils.MyHttpException;

public class ResponseWrapper {
    public static final String TAG = ResponseWrapper.class.getSimpleName();

    /**
     * Added in parentheses to the end of the decryption failure message, e.g. "(10008)".
     */
    private int DECODE_ERROR = 10008;

    private String mPlainStr;

    public ResponseWrapper(String encodedStr) {
        this.mPlainStr = encodedStr;
    }

    public <T>T parse(Class<T> classOfT) throws Exception
    {
        return JsonBeanTrans.jsonObject2bean(parse().getBody(), classOfT);
    }

    public <T>T parse(TypeToken<T> typeToken) throws Exception
    {
        return JsonBeanTrans.jsonObject2bean(parse().getBody(), typeToken.getType());
    }

    private BaseResultMessage<JsonElement> parse() throws Exception {
        String json = getPlainResponse(mPlainStr);
        BlueLog.e(TAG, "==response content==: " + json);

        BaseResultMessage<JsonElement> baseResultMessage = JsonBeanTrans.json2bean(json, new TypeToken<BaseResultMessage<JsonElement>>(){}.getType());
        // An empty error message means success. Any other text becomes a MyHttpException with code
        // 10000 that carries that text.
        if (!baseResultMessage.getHeader().getErrorMsg().equals("")) {
            Log.d(TAG, "Server Error:" + baseResultMessage.getHeader().getErrorMsg());
            throw new MyHttpException(10000, baseResultMessage.getHeader().getErrorMsg());
        }
        return baseResultMessage;
    }

    protected String getPlainResponse (String encodedStr) throws Exception {
        try{
            return DESUtils.decryptDESwithBase64(encodedStr, "YOUR_KEY");

        }  catch(Exception ex){
            Log.e(TAG, "", ex);
            throw new Exception("数据异常，请稍后再试" + "  (" + DECODE_ERROR + ")");
        }
    }

    protected String decodeStr (String encodeStr) throws Exception {
        // A space is not a Base64 character, but form encoding turns '+' into a space, so spaces
        // are mapped back to '+' before decoding.
        encodeStr = encodeStr.replace(" ", "+");
        return new String(Base64.decode(encodeStr.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
    }

    protected String decryptStr (String encryptionStr) throws Exception {
        return DESUtils.decryptDES(encryptionStr.getBytes(), "YOUR_KEY");
    }
}
