/*
 * Turns a service code and a parameter object into an OkHttp form body. wrapper() builds a
 * BaseRequestMessage from a fresh AutoRequestMessageHeader and the parameter, then serializes it
 * to JSON. It passes the JSON through wrapperStr and stores the result as the single form field
 * "info". Subclasses change only wrapperStr; the default DES-encrypts and Base64-encodes.
 * getWrappedBody() returns null until wrapper() has run.
 */
package consumer.ttpc.com.consumer.bean;

import android.util.Base64;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.RequestBody;

import consumer.ttpc.com.consumer.utils.AppUrlInfo;
import consumer.ttpc.com.consumer.utils.BlueLog;
import consumer.ttpc.com.consumer.utils.DESUtils;
import consumer.ttpc.com.consumer.utils.JsonBeanTrans;

public class RequestWrapper< T > {
    public static final String TAG = RequestWrapper.class.getSimpleName();
    private T mRequestParam;
    /**
     * Starts as the app's standard endpoint; setUrl replaces it for this request.
     */
    private String mUrl = AppUrlInfo.getAppDefaultRequestUrl();
    private RequestBody mWrappedBody;
    private int mServiceCode;
    private String mRequestBody;

    protected RequestWrapper(int serviceCode, T mRequestParam) {
        this.mServiceCode = serviceCode;
        this.mRequestParam = mRequestParam;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setRequestBody(String requestBody) {
        this.mRequestBody = requestBody;
    }

    public RequestBody getWrappedBody() {
        return mWrappedBody;
    }

    public static <Param> RequestWrapper createRequest(int serviceCode, Param requestParam) {
        return new RequestWrapper(serviceCode, requestParam);
    }

    public static RequestWrapper createRequest(int serviceCode) {
        // A request with no parameter sends an empty string as its body.
        return new RequestWrapper(serviceCode, "");
    }

    public RequestWrapper wrapper() throws Exception {
        //Wrapper the request body
        BaseRequestMessage<T> requestMsg = new BaseRequestMessage<T>();
        AutoRequestMessageHeader messageHeader = new AutoRequestMessageHeader(mServiceCode);
        requestMsg.setHeader(messageHeader);
        requestMsg.setBody(mRequestParam);

        // The anonymous TypeToken subclass captures the generic message type so Gson can use it.
        String str = JsonBeanTrans.bean2json(requestMsg, new TypeToken<BaseRequestMessage<T>>() {}.getType());

        //wrapper the request string
        BlueLog.e(TAG, "## request content ##: " + str);
        // Replaces any body from an earlier call. The header, and with it the timestamp, is
        // rebuilt each time.
        mWrappedBody = new FormEncodingBuilder().add("info", wrapperStr(str)).build();
        return this;
    }

    protected String wrapperStr(String str) throws Exception {
        try{
            return DESUtils.encryptDESwithBase64(str, "YOUR_KEY");

        }  catch(Exception ex){
            // The cause is logged here, then replaced by an exception with a fixed message.
            Log.e(TAG, "", ex);
            throw new Exception("生成请求数据失败");
        }
    }

    protected String encodeStr (String str) throws Exception
    {
        // NO_WRAP keeps the Base64 output on one line with no trailing newline.
        return new String(Base64.encode(str.getBytes(), Base64.NO_WRAP), "UTF-8");
    }

    protected String encryptStr (String str) throws Exception
    {
        return new String(DESUtils.encryptDES(str, "YOUR_KEY"), "UTF-8");
    }

}
