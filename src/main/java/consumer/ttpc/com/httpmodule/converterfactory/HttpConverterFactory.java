/*
 * Acts as Retrofit's converter factory. For each API method, Retrofit asks it for a request-body
 * converter, a response converter and string converters, and each choice comes from scanning that
 * method's annotations. The @CODE value reaches both directions, so a request and its answer share
 * one service code. The path from @POST or @GET is attached to each BaseResult of that method.
 */
package consumer.ttpc.com.httpmodule.converterfactory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import consumer.ttpc.com.httpmodule.Annotaion.CODE;
import consumer.ttpc.com.httpmodule.Annotaion.NOSECRET;
import consumer.ttpc.com.httpmodule.Annotaion.NOVIEWMODEL;
import consumer.ttpc.com.httpmodule.converterfactory.request.JsonNoSecretRequestConverter;
import consumer.ttpc.com.httpmodule.converterfactory.request.JsonRequestBodyConverter;
import consumer.ttpc.com.httpmodule.gsonConverInfoFactory.HttpRequestGsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Chooses the converters by the method's annotations: @NOSECRET sends and reads plain JSON,
 * otherwise both ways are DES/Base64; @CODE gives the service code, @NOVIEWMODEL unbinds the view
 * model. Query and form values go through JsonStringRequest.
 */
public class HttpConverterFactory extends Converter.Factory {

    private final Gson gson;
    private final ArrayList<HttpRequestGsonConverterFactory> requestConverters;

    public HttpConverterFactory(Gson gson, ArrayList<HttpRequestGsonConverterFactory> requestConverters) {
        this.gson = gson;
        this.requestConverters = requestConverters;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Retrofit asks for converters once per API method, when the method is first parsed, so
        // this lookup is not repeated for each call.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The code is -1 when the method has no @CODE.
        int code = code(methodAnnotations);
        if (has(methodAnnotations, NOSECRET.class)) {
            return new JsonNoSecretRequestConverter<>(requestConverters, gson, adapter, code);
        }
        return new JsonRequestBodyConverter(gson, adapter, code);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        int code = code(annotations);
        BaseResponseConverter<?> converter = has(annotations, NOSECRET.class)
                ? new JsonNoSecretResponseConverter<>(gson, adapter, code)
                : new JsonResponseBodyConverter<>(gson, adapter, code);
        // Path and flag are set after construction because the constructor takes only Gson,
        // adapter and code. A method with neither @POST nor @GET gets the empty path.
        converter.setPath(path(annotations));
        // The flag stays true unless @NOVIEWMODEL is present, and then it holds for every answer
        // of this method.
        converter.setBindViewModel(!has(annotations, NOVIEWMODEL.class));
        return converter;
    }

    /** @Query and @Field values: a String passes as it is (JsonStringRequest). */
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonStringRequest<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    private static int code(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof CODE) return ((CODE) a).value();
        }
        return -1;
    }

    private static String path(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof POST) return ((POST) a).value();
            if (a instanceof GET) return ((GET) a).value();
        }
        return "";
    }

    /**
     * isInstance is needed because annotations read by reflection are runtime proxy classes that
     * implement the annotation interface, not the interface itself.
     */
    private static boolean has(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation a : annotations) {
            if (cls.isInstance(a)) return true;
        }
        return false;
    }
}
