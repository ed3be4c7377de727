// Stand-in for Baidu Location's Address (Baidu Location SDK is not served).
package com.baidu.location;

public class Address {
    public final String city;
    public final String district;

    public Address(String city, String district) {
        this.city = city;
        this.district = district;
    }
}
