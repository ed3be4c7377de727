package com.dortania.consumer.bean;

import java.io.Serializable;

/** A brand pinned above the brand list: its name, logo (a drawable id) and brand id. */
public class EvluationHeaderBean implements Serializable {

    private String brand;
    private int brandlogo;
    private int id;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getBrandlogo() {
        return brandlogo;
    }

    public void setBrandlogo(int brandlogo) {
        this.brandlogo = brandlogo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
