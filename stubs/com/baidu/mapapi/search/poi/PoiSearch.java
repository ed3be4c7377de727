// Stand-in for Baidu Search's PoiSearch (the place search server can't be had): searches the
// stand-in's place list (search.core.Places) in a city by keyword, or near a point within a radius.
package com.baidu.mapapi.search.poi;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Each search hands back every match in one answer, unlike Baidu Search, which answers one page at
 * a time.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        deliver(Places.search(option.keyword, option.city, true));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            boolean keywordFits = TextUtils.isEmpty(option.keyword) || place.matches(option.keyword)
                    || option.keyword.contains(place.name);
            if (keywordFits && Places.distance(place.location, option.location) <= option.radius) found.add(place);
        }
        deliver(found);
        return true;
    }

    private void deliver(List<Places.Place> places) {
        List<PoiInfo> infos = new ArrayList<>();
        for (Places.Place place : places) {
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.city = place.city;
            info.location = place.location;
            infos.add(info);
        }
        OnGetPoiSearchResultListener target = listener;
        Places.answer(() -> {
            if (target != null && listener != null) target.onGetPoiResult(new PoiResult(infos));
        });
    }

    public void destroy() {
        listener = null;
    }
}
