package com.chuanglan.shanyan_sdk;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds the QQ and QZone share parameters.
 */
public class QQShareParams {

    /** Share a web page to a QQ chat. */
    public static QQShareRequest toQQ(String title, String url, String imageUrl, String summary, String appName) {
        Bundle params = base(title, url, summary, appName);
        params.putString("imageUrl", imageUrl);
        return new QQShareRequest(false, params);
    }

    /** Share a web page to QZone, with its images. */
    public static QQShareRequest toQzone(String title, String url, ArrayList<String> imageUrls, String summary, String appName) {
        Bundle params = base(title, url, summary, appName);
        params.putStringArrayList("imageUrl", imageUrls);
        return new QQShareRequest(true, params);
    }

    private static Bundle base(String title, String url, String summary, String appName) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", url);
        params.putString("summary", summary);
        params.putString("appName", appName);
        return params;
    }
}
