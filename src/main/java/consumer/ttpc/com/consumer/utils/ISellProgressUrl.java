/*
 * Callback that receives a sell progress URL string.
 */
package consumer.ttpc.com.consumer.utils;

public interface ISellProgressUrl {
    void setSellProgressUrl(String url);
}
