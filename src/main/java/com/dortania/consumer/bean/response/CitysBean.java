/*
 * Groups city data: the full CityBean list, a single gpsCity name and an array of nearby city
 * names, each stored and returned as given.
 */
package com.dortania.consumer.bean.response;

import com.dortania.consumer.bean.CityBean;

import java.io.Serializable;
import java.util.List;

public class CitysBean implements Serializable {
    private List<CityBean> allcity;
    private String gpsCity;
    /**
     * The getter returns this same array, so edits made through it change the bean.
     */
    private String[] nearbycity;

    public List<CityBean> getAllcity() {
        return allcity;
    }

    public String getGpsCity() {
        return gpsCity;
    }

    public String[] getNearbycity() {
        return nearbycity;
    }

    public void setAllcity(List<CityBean> allcity) {
        this.allcity = allcity;
    }

    public void setGpsCity(String gpsCity) {
        this.gpsCity = gpsCity;
    }

    public void setNearbycity(String[] nearbycity) {
        this.nearbycity = nearbycity;
    }
}
