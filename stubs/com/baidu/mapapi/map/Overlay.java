// Stand-in for Baidu Map's Overlay (Baidu Map SDK is not served): a thing on the map; remove() takes it off.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) map.overlays.remove(this);
        map = null;
    }
}
