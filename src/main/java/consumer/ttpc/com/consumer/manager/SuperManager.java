/*
 * Base class whose subclasses turn a service code and a parameter object into a POST through
 * HttpHelper and parse the reply into a typed result. The doRequestByCode overloads build a
 * RequestWrapper and hand it to doRequest, which posts it and parses the text with
 * ResponseWrapper. The doPlainRequest pair does the same with PlainRequestWrapper and
 * PlainResponseWrapper. Nothing here catches exceptions, so failures from posting or parsing reach
 * the caller.
 */
package consumer.ttpc.com.consumer.manager;

import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.consumer.bean.PlainRequestWrapper;
import consumer.ttpc.com.consumer.bean.PlainResponseWrapper;
import consumer.ttpc.com.consumer.bean.RequestWrapper;
import consumer.ttpc.com.consumer.bean.ResponseWrapper;
import consumer.ttpc.com.consumer.helper.HttpHelper;

public class SuperManager {
    /**
     * Created per manager instance, so each subclass object uses its own HttpHelper and
     * OkHttpClient.
     */
    protected HttpHelper mHttpHelper;

    public SuperManager() {
        mHttpHelper = new HttpHelper();
    }

    protected <ReturnType, Param> ReturnType doRequestByCode(int code,
            Param param, Class<ReturnType> destinationClass) throws Exception {

        RequestWrapper<Param> request = RequestWrapper.createRequest(code,
                param).wrapper();
        return doRequest(request, destinationClass);
    }

    protected <ReturnType, Param> ReturnType doRequest(RequestWrapper<Param> request,
            Class<ReturnType> destinationClass) throws Exception {
        return (new ResponseWrapper(mHttpHelper.postUrl(request)))
                .parse(destinationClass);
    }

    /**
     * TypeToken variant for generic result types, such as a list of beans, which a plain Class
     * object cannot describe.
     */
    protected <ReturnType, Param> ReturnType doRequestByCode(int code,
            Param param, TypeToken<ReturnType> typeToken) throws Exception {

        RequestWrapper<Param> request = RequestWrapper.createRequest(code,
                param).wrapper();
        return doRequest(request, typeToken);
    }

    protected <ReturnType, Param> ReturnType doRequest(RequestWrapper<Param> request,
            TypeToken<ReturnType> typeToken) throws Exception {
        return (new ResponseWrapper(mHttpHelper.postUrl(request)))
                .parse(typeToken);
    }

    protected <ReturnType, Param> ReturnType doPlainRequest(PlainRequestWrapper<Param> request,
            Class<ReturnType> destinationClass) throws Exception {
        return (new PlainResponseWrapper(mHttpHelper.postUrl(request)))
                .parse(destinationClass);
    }

    /**
     * Subclasses that need a different URL build the wrapper themselves, set the URL and call the
     * other doPlainRequest, as VersionManager does.
     */
    protected <ReturnType, Param> ReturnType doPlainRequest(int code, Param param,
            Class<ReturnType> destinationClass) throws Exception {
        PlainRequestWrapper<Param> request = (PlainRequestWrapper<Param>) (new PlainRequestWrapper<Param>(code, param)).wrapper();
        return doPlainRequest(request, destinationClass);
    }

}
