// Stand-in for React Native (see com.facebook.react.ReactPackage): an array held in Java.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds strings and maps in a list; toArrayList turns nested maps and arrays into HashMap and
 * ArrayList.
 */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    @Override public void pushString(String value) { values.add(value); }
    @Override public void pushMap(WritableMap value) { values.add(value); }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) list.add(plain(value));
        return list;
    }

    static Object plain(Object value) {
        if (value instanceof JavaOnlyMap) return ((JavaOnlyMap) value).toHashMap();
        if (value instanceof JavaOnlyArray) return ((JavaOnlyArray) value).toArrayList();
        return value;
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
