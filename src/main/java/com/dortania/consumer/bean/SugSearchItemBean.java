package com.dortania.consumer.bean;

import androidx.databinding.BaseObservable;

/**
 * One place of the map search list: its index in the list, name, address, city and whether it is
 * the picked one (shown by the item's binding).
 */
public class SugSearchItemBean extends BaseObservable {
    private Integer position;
    private String name;
    private String address;
    private String city;
    private boolean select;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        notifyChange();
    }
}
