// Stand-in for Baidu Map's MyLocationConfiguration (Baidu Map SDK is not served).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.locationMode = mode;
    }

    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }
}
