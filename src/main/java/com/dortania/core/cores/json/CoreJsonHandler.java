package com.dortania.core.cores.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON conversion of the core module, over Gson.
 */
public class CoreJsonHandler {

    private static final Gson GSON = new Gson();

    public static String objectToJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T jsonToObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * type is the type of the whole list, e.g. new TypeToken&lt;List&lt;X&gt;&gt;(){}.getType().
     */
    public static List<?> jsonToList(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
