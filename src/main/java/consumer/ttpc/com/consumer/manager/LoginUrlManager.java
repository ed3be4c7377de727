/*
 * Keeps one static ISellProgressUrl listener and forwards URLs to it; addLoginUrlListener must run
 * before setUrl, and a newer listener replaces the old one.
 */
package consumer.ttpc.com.consumer.manager;

import consumer.ttpc.com.consumer.utils.ISellProgressUrl;

public class LoginUrlManager {

   private static ISellProgressUrl iSellProgressUrl;

    public static void addLoginUrlListener(ISellProgressUrl iSellProgressUrl) {
        LoginUrlManager.iSellProgressUrl = iSellProgressUrl;
    }

    public static void setUrl(String url) {
        iSellProgressUrl.setSellProgressUrl(url);
    }
}
