package com.dortania.consumer.bean;

import java.io.Serializable;

/** Answer of the IP location service (BaiDuIpLocationApi): the address the IP is placed at. */
public class BaiDuIpLocation implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }
}
