// Stand-in for Baidu Map's OverlayOptions (Baidu Map SDK is not served): what BaiduMap.addOverlay makes.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
