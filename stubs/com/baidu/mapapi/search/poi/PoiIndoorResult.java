// Stand-in for Baidu Search's PoiIndoorResult (Baidu Search SDK is not served): the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
