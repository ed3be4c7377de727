package com.chuanglan.shanyan_sdk;

import android.net.Uri;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

/** Links of the app's own sites, which its web tabs open in place; any other link opens a web screen. */
public class UrlUtil {
    private static final String[] OWN_DOMAINS = {"carhub.example", "carhub-cdn.example", "carservice.example"};

    public static boolean isInternalUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        if (host.equalsIgnoreCase(Uri.parse(HttpConfig.getBaseUrl()).getHost())) {
            return true;
        }
        for (String domain : OWN_DOMAINS) {
            if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
