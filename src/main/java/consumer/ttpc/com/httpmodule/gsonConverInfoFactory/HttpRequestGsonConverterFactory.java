package consumer.ttpc.com.httpmodule.gsonConverInfoFactory;

import java.util.List;

/**
 * Prepares the body of plain (@NOSECRET) requests of some service codes before it is turned into
 * JSON. Registered with HttpManager.addRequestConverter.
 */
public interface HttpRequestGsonConverterFactory {

    /** The service codes this one prepares. */
    List<Integer> getServiceCode();

    Object toJsonBefore(Object value) throws Exception;
}
