// Stand-in for Baidu Search's GeoCoder (the geocoding server can't be had): the point of the first
// place of the stand-in's list (search.core.Places) in the city whose name or address holds the
// address; a city's own entry gives the city centre.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        List<Places.Place> found = Places.search(option.address, option.city, true);
        LatLng location = found.isEmpty() ? null : found.get(0).location;
        OnGetGeoCoderResultListener target = listener;
        Places.answer(() -> {
            if (target != null && listener != null) target.onGetGeoCodeResult(new GeoCodeResult(location));
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
