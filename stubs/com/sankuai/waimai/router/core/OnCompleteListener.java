/*
 * Stand-in for WMRouter's OnCompleteListener (WMRouter is not served): told whether a request
 * opened its page.
 */
package com.sankuai.waimai.router.core;

public interface OnCompleteListener {
    void onSuccess(UriRequest request);

    void onError(UriRequest request, int resultCode);
}
