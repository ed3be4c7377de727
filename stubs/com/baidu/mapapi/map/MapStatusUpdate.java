// Stand-in for Baidu Map's MapStatusUpdate (Baidu Map SDK is not served): a change of the map status.
package com.baidu.mapapi.map;

import android.view.View;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus status, View view);
}
