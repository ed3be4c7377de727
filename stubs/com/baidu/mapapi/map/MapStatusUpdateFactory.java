// Stand-in for Baidu Map's MapStatusUpdateFactory (Baidu Map SDK is not served): moves and zooms
// the stand-in map's status; a scroll by pixels moves the centre at the current zoom (Web Mercator,
// 256-pixel tiles).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    private interface Change {
        MapStatus apply(MapStatus status, View view);
    }

    private static MapStatusUpdate of(Change change) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus status, View view) {
                return change.apply(status, view);
            }
        };
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return of((old, view) -> status);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return of((old, view) -> new MapStatus(target, old.zoom));
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return of((old, view) -> new MapStatus(old.target, zoom));
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return of((old, view) -> new MapStatus(bounds.getCenter(), old.zoom));
    }

    public static MapStatusUpdate scrollBy(int x, int y) {
        return of((old, view) -> {
            double degreesPerPixel = 360.0 / (256 * Math.pow(2, old.zoom));
            double lat = old.target.latitude - y * degreesPerPixel * Math.cos(Math.toRadians(old.target.latitude));
            return new MapStatus(new LatLng(lat, old.target.longitude + x * degreesPerPixel), old.zoom);
        });
    }
}
