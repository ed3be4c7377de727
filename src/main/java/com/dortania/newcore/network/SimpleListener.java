/*
 * Implements all nine Listener callbacks as empty methods, so a subclass overrides only those it
 * needs.
 */
package com.dortania.newcore.network;

/**
 * A Listener that does nothing: callers override the callbacks they need.
 */
public class SimpleListener implements Listener<Object, Object> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinal() {
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onResponse(String key, Object response) {
    }

    /**
     * Failures are ignored here; unlike SimpleHttpErrorListener, nothing is shown unless a
     * subclass overrides these.
     */
    @Override
    public void onErrorResponse(int code, Throwable error) {
    }

    @Override
    public void onErrorResponse(String key, Throwable error) {
    }

    @Override
    public void onErrorResponse(int code, Object errorResult, String errorMessage) {
    }

    @Override
    public void onErrorResponse(String key, Object errorResult, String errorMessage) {
    }
}
