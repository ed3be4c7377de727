package com.dortania.consumer.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * A named point of the map pages: the device's location or a destination.
 */
public class BDMapBean {
    private String name;
    private LatLng latLng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
