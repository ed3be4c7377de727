// Stand-in for Baidu Search's ReverseGeoCodeResult (Baidu Search SDK is not served): the app asks for none.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
