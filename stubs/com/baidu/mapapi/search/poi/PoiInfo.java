// Stand-in for Baidu Search's PoiInfo (Baidu Search SDK is not served): one place of an answer.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public LatLng location;
}
