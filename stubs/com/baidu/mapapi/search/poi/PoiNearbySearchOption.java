// Stand-in for Baidu Search's PoiNearbySearchOption (Baidu Search SDK is not served).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * pageNum drops its value here, unlike Baidu Search, which picks that page.
 */
public class PoiNearbySearchOption {
    LatLng location;
    int radius = 1000;
    String keyword;

    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }

    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    public PoiNearbySearchOption pageNum(int pageNum) { return this; }
}
