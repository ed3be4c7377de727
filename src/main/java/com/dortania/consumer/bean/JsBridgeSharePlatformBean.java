package com.dortania.consumer.bean;

import java.io.Serializable;

/**
 * One share platform of a page's share call: the link, the share type (2 = WeChat mini program)
 * and the mini program's image, original id and path.
 */
public class JsBridgeSharePlatformBean implements Serializable {
    private String shareUrl;
    private int shareType;
    private String mediaImage;
    private String originalId;
    private String mediaPath;

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public String getMediaImage() {
        return mediaImage;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getMediaPath() {
        return mediaPath;
    }
}
