// Stand-in for Baidu Search's PoiDetailInfo (Baidu Search SDK is not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;

    public String getName() { return name; }

    public String getAddress() { return address; }

    public String getCity() { return city; }

    public LatLng getLocation() { return location; }
}
