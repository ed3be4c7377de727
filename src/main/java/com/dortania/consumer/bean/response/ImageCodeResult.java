/*
 * Holds three strings, imageStatus, token and yidunStatus, as plain fields that are set and read
 * through accessors. The class checks none of them and defines no link between the two status
 * values and the token.
 */
package com.dortania.consumer.bean.response;

import java.io.Serializable;

public class ImageCodeResult implements Serializable {
    private String imageStatus;
    private String token;
    private String yidunStatus;

    public String getImageStatus() {
        return this.imageStatus;
    }

    public String getToken() {
        return this.token;
    }

    public String getYidunStatus() {
        return this.yidunStatus;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setYidunStatus(String yidunStatus) {
        this.yidunStatus = yidunStatus;
    }
}
