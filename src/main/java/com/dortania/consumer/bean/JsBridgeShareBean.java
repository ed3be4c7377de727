/*
 * Read-only, serializable holder of a page's share arguments; nothing here assigns the fields,
 * which are filled from outside.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Arguments of the page's share call (updateShareButton): texts, image and the platforms.
 */
public class JsBridgeShareBean implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private int directShareWXFriends;
    /**
     * WxShareHelper's direct share uses only the first entry's link, so that path needs this list
     * to be non-empty.
     */
    private List<JsBridgeSharePlatformBean> platform;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getDirectShareWXFriends() {
        return directShareWXFriends;
    }

    public List<JsBridgeSharePlatformBean> getPlatform() {
        return platform;
    }
}
