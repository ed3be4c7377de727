// Stand-in for Baidu Location's BDLocation (Baidu Location SDK is not served; location is a device):
// one fix with its type and address.
package com.baidu.location;

/**
 * Unlike Baidu Location's BDLocation, this stub keeps no altitude, speed or direction; a fix holds
 * only its type, point, radius and address.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private int locType;
    private double latitude;
    private double longitude;
    private float radius;
    private String addrStr;
    private Address address = new Address(null, null);

    public int getLocType() { return locType; }

    public void setLocType(int locType) { this.locType = locType; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public float getRadius() { return radius; }

    public void setRadius(float radius) { this.radius = radius; }

    public String getAddrStr() { return addrStr; }

    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }

    public String getCity() { return address.city; }

    public String getDistrict() { return address.district; }

    public Address getAddress() { return address; }

    public void setAddress(Address address) { this.address = address; }
}
