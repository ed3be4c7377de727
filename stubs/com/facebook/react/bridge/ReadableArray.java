// Stand-in for React Native (see com.facebook.react.ReactPackage): an array passed from JavaScript.
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);
}
