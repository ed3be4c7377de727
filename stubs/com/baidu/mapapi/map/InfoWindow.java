// Stand-in for Baidu Map's InfoWindow (Baidu Map SDK is not served): a bubble at a point; a tap on
// it reaches its listener through click().
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final LatLng position;
    private final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.position = position;
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }

    public void click() {
        if (listener != null) listener.onInfoWindowClick();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
