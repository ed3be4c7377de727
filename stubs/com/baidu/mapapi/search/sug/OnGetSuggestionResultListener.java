// Stand-in for Baidu Search's OnGetSuggestionResultListener (Baidu Search SDK is not served).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
