/*
 * jsonToMap parses the text once; toMap and toValue then call each other down the tree. Objects
 * become LinkedHashMaps, arrays become ArrayLists and JSON null becomes Java null; every other
 * value is kept as org.json returned it.
 */
package com.chuanglan.shanyan_sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns a JSON object into a map of its values (strings, numbers, booleans, nested maps and lists), in the order of its keys.
 */
public class JsonMapUtil {

    public static Map<String, Object> jsonToMap(String json) throws JSONException {
        // Throws JSONException when the text is not a valid JSON object, for example when it is an
        // array.
        return toMap(new JSONObject(json));
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is org.json's marker for a JSON null; it becomes a real null, so callers
        // never meet that marker.
        return value == JSONObject.NULL ? null : value;
    }
}
