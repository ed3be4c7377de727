package com.dortania.consumer.bean;

import java.io.Serializable;

/** The cities under one index letter of the city list (1017). */
public class CityBean implements Serializable {

    private String label;
    private String[] citys;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getCitys() {
        return citys;
    }

    public void setCitys(String[] citys) {
        this.citys = citys;
    }
}
