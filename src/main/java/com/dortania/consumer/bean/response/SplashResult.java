/*
 * Holds one splash advert as a serializable bean with a getter and a setter per field. Five fields
 * mirror the advert answer, while savePath describes the device copy of its image rather than the
 * advert.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

/** One splash advert (/v1.0/ad/li); savePath is where its image was saved on the device. */
public class SplashResult implements Serializable {

    /**
     * Boxed, so a missing id stays null rather than 0, and two ids must be compared with equals,
     * not ==.
     */
    private Integer id;
    private String adImgUrl;
    private String adLink;
    private String adTitle;
    /**
     * A primitive, so an absent value reads as 0.
     */
    private int residenceTime;
    private String savePath;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public int getResidenceTime() {
        return residenceTime;
    }

    public void setResidenceTime(int residenceTime) {
        this.residenceTime = residenceTime;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
