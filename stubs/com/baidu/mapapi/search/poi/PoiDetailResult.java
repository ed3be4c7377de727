// Stand-in for Baidu Search's PoiDetailResult (Baidu Search SDK is not served): the stand-in never sends one.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
