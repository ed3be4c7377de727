/*
 * Holds one shared car-sale record: send time, area, title, dealer phone, latitude and
 * collection-date text. It is a serializable bean of strings with plain accessors and no
 * validation.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

public class SellCarShareList implements Serializable {

    /**
     * Time and date fields are kept as display text, not parsed dates, so their format is whatever
     * the source supplied.
     */
    private String sendTime;//时间
    private String zoneName;//地区
    private String cmsTitle;//标题
    private String carDealerPhone;//电话呼出--电话(车商)
    /**
     * Latitude is text; parse it before any numeric use, since a null or non-numeric value would
     * fail.
     */
    private String latitude;
    private String dealDateText;//收车日期


    /**
     * Getters return null for any field never set.
     */
    public String getCarDealerPhone() {
        return carDealerPhone;
    }

    public String getCmsTitle() {
        return cmsTitle;
    }

    public String getDealDateText() {
        return dealDateText;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setCarDealerPhone(String carDealerPhone) {
        this.carDealerPhone = carDealerPhone;
    }

    public void setCmsTitle(String cmsTitle) {
        this.cmsTitle = cmsTitle;
    }

    public void setDealDateText(String dealDateText) {
        this.dealDateText = dealDateText;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
