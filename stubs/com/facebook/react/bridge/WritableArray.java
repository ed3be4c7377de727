// Stand-in for React Native (see com.facebook.react.ReactPackage): an array handed to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(WritableMap value);
}
