/*
 * Builds the form body for web-view calls. The base converter serializes and signs the value, then
 * both the body and header JSON are encrypted with HttpCoreDESUtils.encryptAuto. The form then
 * gets an extra IS_WEBVIEW field set to "true".
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.dortania.desmodule.HttpCoreDESUtils;

import consumer.ttpc.com.httpmodule.config.HttpConfig;
import consumer.ttpc.com.httpmodule.converterfactory.request.BaseRequestConverter;

import okhttp3.FormBody;

public class WebViewRequestConverter<T> extends BaseRequestConverter<T> {

    public WebViewRequestConverter(Gson gson, TypeAdapter adapter, int code) {
        super(gson, adapter, code);
    }

    @Override
    protected FormBody.Builder createRequestBodyBuilder(String[] jsons) {
        return super.createRequestBodyBuilder(jsons)
                .addEncoded(HttpConfig.IS_WEBVIEW ,"true");
    }

    @Override
    protected void disposeJson(String[] jsons) {
        try {
            // Any encryption failure is rethrown unchecked as IllegalStateException, so convert
            // fails rather than building a form with unencrypted fields.
            jsons[0] = HttpCoreDESUtils.encryptAuto(jsons[0]);
            jsons[1] = HttpCoreDESUtils.encryptAuto(jsons[1]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the value as is, so a value that is not an HttpCoreBaseRequest is serialized exactly
     * as given.
     */
    @Override
    protected Object toJsonBefore(Object value, int code) throws Exception {
        return value;
    }


}
