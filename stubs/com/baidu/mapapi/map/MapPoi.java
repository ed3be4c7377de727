// Stand-in for Baidu Map's MapPoi (Baidu Map SDK is not served): a place tapped on the map.
package com.baidu.mapapi.map;

public class MapPoi {
}
