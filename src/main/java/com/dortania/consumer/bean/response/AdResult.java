/*
 * Holds one advert as a plain serializable bean: each field has a getter and a setter, and nothing
 * is checked or derived, so values stay exactly as they were set or read from the answer.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** One advert of the advert list (/v1.0/ad/li). */
public class AdResult implements Serializable {

    /**
     * Kept as text here, while SplashResult holds the id of the same advert list as an Integer.
     */
    private String id;
    private String adImgUrl;
    private String adLink;
    private String adTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
