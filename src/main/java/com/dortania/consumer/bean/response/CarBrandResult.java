/*
 * Serializable holder for a list of Brand objects, reached through a plain getter and setter; the
 * list is stored and returned as given.
 */
package com.dortania.consumer.bean.response;

import com.dortania.consumer.bean.Brand;

import java.io.Serializable;
import java.util.List;

public class CarBrandResult implements Serializable {
    private List<Brand> brandList;

    public List<Brand> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }
}
