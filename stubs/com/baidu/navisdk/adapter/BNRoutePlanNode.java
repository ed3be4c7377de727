// Stand-in for Baidu Navi's BNRoutePlanNode (Baidu Navi SDK is not served): a route point.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    private final double longitude;
    private final double latitude;
    private final String name;
    /**
     * Unlike the Baidu Navi SDK, which has getDescription and getCoordinateType, this stub gives
     * no getter for description or coordinateType.
     */
    private final String description;
    private final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() { return longitude; }

    public double getLatitude() { return latitude; }

    public String getName() { return name; }

    public enum CoordinateType { BD09LL, GCJ02, WGS84 }
}
