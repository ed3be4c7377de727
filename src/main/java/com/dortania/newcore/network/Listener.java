package com.dortania.newcore.network;

/**
 * Callbacks of one CommonDataLoader request: T is the result type and R the error-result type the
 * caller expects; both arrive as Object, as the loader hands on what the server decoded.
 */
public interface Listener<T, R> {

    void onStart();

    /** A single-task request whose key is already running was dropped. */
    void onCancel();

    /** Last callback of every started request. */
    void onFinal();

    void onResponse(Object response);

    void onResponse(String key, Object response);

    /** The request failed (network, decoding). */
    void onErrorResponse(int code, Throwable error);

    void onErrorResponse(String key, Throwable error);

    /** The server answered with an error code. */
    void onErrorResponse(int code, Object errorResult, String errorMessage);

    void onErrorResponse(String key, Object errorResult, String errorMessage);
}
