// Stand-in for Baidu Map's BitmapDescriptor (Baidu Map SDK is not served): an icon, by resource id or view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    final int resourceId;
    final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
