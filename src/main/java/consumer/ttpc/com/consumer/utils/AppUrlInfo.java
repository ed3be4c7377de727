package consumer.ttpc.com.consumer.utils;

import android.text.TextUtils;

import consumer.ttpc.com.consumer.bean.VersionJson;

/**
 * 商家端的接口地址
 */
public class AppUrlInfo {

    /**
     * Shared mutable host with no scheme; assigned only in updateDomain.
     */
    private static String DEFAULT_DOMAIN = "api.carauction.example";

    public static String getVersionInitUrl() {
        return "http://mobile.carauction.example/version";
    }
    public static String getAuctionHallUrl(){
        return "http://p.carauction.example/user/login3rd";
    }

    public static String getAppDefaultRequestUrl() {
        return getUrl("/ttpBidHallController");
    }

    public static String getAppPicUploadUrl() {
        return getUrl("/businessCheckerPic");
    }

    public static String getAgreementUrl() {
        return getUrl("/checker/pages/agreement.html");
    }
    public static String getHelpUrl() {
        return getUrl("/checker/pages/help.html");
    }
    public static String getAboutUsUrl() {
        return "http://cdn01.carauctioncdn.example/apps/native.carauction.example/about.html";
    }
    public static String getttpUrl(){
        return "http://cdn01.carauctioncdn.example/apps/native.carauction.example/protocol-bid.html";
    }
    public static String getHasPriceUrl(){
        return "http://cdn01.carauctioncdn.example/apps/native.carauction.example/terms-nonfloor.html";
    }
    public static String getNoHasPriceUrl(){
        return "http://cdn01.carauctioncdn.example/apps/native.carauction.example/terms-floor.html";
    }
    public static String getDropPriceUsUrl(){
        return "http://cdn01.carauctioncdn.example/apps/native.carauction.example/protocol-promotion.html";
    }

    public static boolean updateDomain(String domain) {
        try {
            // Rejects empty or blank input and values whose first dot is missing or at position 0,
            // so ".com" and "localhost" both return false.
            if (TextUtils.isEmpty(domain) || domain.trim().length() <= 0 || domain.indexOf(".") <= 0) {
                return false;
            } else {

                String prefix = "http://";

                if (domain.startsWith(prefix)) {
                    int end = domain.indexOf("/", prefix.length());
                    DEFAULT_DOMAIN = domain.substring(prefix.length(),
                            end < 0 ? domain.length() : end);
                } else {
                    DEFAULT_DOMAIN = domain;
                }

                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null version object returns false and leaves the host unchanged.
     */
    public static boolean updateDomain(VersionJson versionInfo) {
        if(versionInfo != null)
        {
            return updateDomain(versionInfo.getInterfaceURL());
        }
        else
        {
            return false;
        }

    }

    /**
     * 拼接接口地址
     */
    private static String getUrl(String path) {
        return "http://" + DEFAULT_DOMAIN + path;
    }

}
