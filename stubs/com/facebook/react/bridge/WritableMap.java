// Stand-in for React Native (see com.facebook.react.ReactPackage): a map handed to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putArray(String key, WritableArray value);

    void putMap(String key, WritableMap value);
}
