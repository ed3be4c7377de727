// Stand-in for Baidu Location's LocationClientOption (Baidu Location SDK is not served).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean openGps) { }

    public void setCoorType(String coorType) { }

    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean needAddress) { }

    public void setIsNeedLocationDescribe(boolean needDescribe) { }
}
