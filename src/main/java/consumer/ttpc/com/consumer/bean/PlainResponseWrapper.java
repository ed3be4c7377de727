/*
 * Counterpart of PlainRequestWrapper: parse() only Base64-decodes the response string, with no DES
 * decryption, before reading its JSON.
 */
package consumer.ttpc.com.consumer.bean;

/**
 * Response wrapper for plain Base64 encoded responses
 */
public class PlainResponseWrapper extends ResponseWrapper {

    public PlainResponseWrapper(String responseStr) {
        super(responseStr);
    }

    @Override
    protected String getPlainResponse (String responseStr) throws Exception {
        return decodeStr(responseStr);
    }
}
