// Stand-in for React Native (see com.facebook.react.ReactPackage): makes the maps and arrays handed
// to JavaScript.
package com.facebook.react.bridge;

import java.util.List;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** A list of strings. */
    public static WritableArray fromList(List list) {
        WritableArray array = createArray();
        for (Object value : list) array.pushString((String) value);
        return array;
    }

    /** An array of strings. */
    public static WritableArray fromArray(Object array) {
        WritableArray result = createArray();
        for (String value : (String[]) array) result.pushString(value);
        return result;
    }
}
