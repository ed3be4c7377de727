// Stand-in for Baidu Search's SearchResult (Baidu Search SDK is not served): the error of an answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, SEARCH_OPTION_ERROR, NETWORK_ERROR }
}
