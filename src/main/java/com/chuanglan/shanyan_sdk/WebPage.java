/*
 * Contract for a page exposing ready and loading state, reload, parameters and id.
 */
package com.chuanglan.shanyan_sdk;

import java.util.Map;

public interface WebPage {
    boolean isReady();

    boolean isLoading();

    String getUrl();

    void reload();

    Map<String, Object> getParams();


    void setParams(Map<String, Object> params);

    String getUniqueId();
}
