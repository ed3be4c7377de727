package com.chuanglan.shanyan_sdk;

import com.android.volley.h;

/**
 * Performs one request and returns its result, or throws the declared exception.
 */
public interface VolleyRequestHandler {
    RequestResult performRequest(com.android.volley.e<?> request) throws h;
}
