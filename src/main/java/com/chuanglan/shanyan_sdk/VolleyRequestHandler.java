/*
 * Performs a Volley request and returns a RequestResult, or throws VolleyError.
 */
package com.chuanglan.shanyan_sdk;

import com.android.volley.VolleyError;

public interface VolleyRequestHandler {
    RequestResult performRequest(com.android.volley.Request<?> request) throws VolleyError;
}
