/*
 * Request wrapper that puts the serialized message in the form field as plain Base64, not in the
 * DES-encrypted form that RequestWrapper uses.
 */
package consumer.ttpc.com.consumer.bean;

public class PlainRequestWrapper<T> extends RequestWrapper {

    /**
     * Construct the request
     *
     * @param serviceCode
     * @param requestParam
     */
    public PlainRequestWrapper(int serviceCode, Object requestParam) {
        super(serviceCode, requestParam);
    }

    @Override
    protected String wrapperStr(String str) throws Exception {
        return encodeStr(str);
    }
}
