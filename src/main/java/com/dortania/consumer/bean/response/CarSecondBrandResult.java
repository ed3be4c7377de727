/*
 * Serializable holder for a list of BrandFamily objects, exposed through a plain getter and setter
 * that store and return the same list reference.
 */
package com.dortania.consumer.bean.response;

import com.dortania.consumer.bean.BrandFamily;

import java.io.Serializable;
import java.util.List;

public class CarSecondBrandResult implements Serializable {
    private List<BrandFamily> familyList;

    public List<BrandFamily> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<BrandFamily> familyList) {
        this.familyList = familyList;
    }
}
