// Stand-in for React Native (see com.facebook.react.ReactPackage): a map passed from JavaScript.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
    double getDouble(String name);

    HashMap<String, Object> toHashMap();
}
