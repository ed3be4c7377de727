// Stand-in for Baidu Search's PoiCitySearchOption (Baidu Search SDK is not served).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }

    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    public PoiCitySearchOption pageNum(int pageNum) { return this; }
}
