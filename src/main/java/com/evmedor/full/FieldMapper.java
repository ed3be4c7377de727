package com.evmedor.full;

import android.content.Context;

import com.chuanglan.shanyan_sdk.JsonUtils;
import com.chuanglan.shanyan_sdk.FieldMapEntry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The tracker's field map, read from the asset full_field_map.json: for each action, page or
 * service code, which fields of the source object become which point params, as
 * {"id": {"field.path": "param"}}. A path may list alternatives split by '|' (read as ','); the
 * first one found is taken.
 */
class FieldMapper {
    static final String ASSET = "full_field_map.json";

    private final Map<String, FieldMapEntry> fieldMap = new HashMap<>();

    void init(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            Map<String, Map<String, String>> raw = JsonUtils.fromJson(new String(CommonUtils.readStream(in), "UTF-8"), Map.class);
            if (raw == null) {
                return;
            }
            for (Map.Entry<String, Map<String, String>> entry : raw.entrySet()) {
                FieldMapEntry tag = new FieldMapEntry();
                tag.setFields(entry.getValue());
                fieldMap.put(entry.getKey(), tag);
            }
            CommonUtils.normalizeKeys(fieldMap);
        } catch (IOException e) {
            // No field map: points carry no mapped params.
        }
    }

    boolean hasFieldMap() {
        return !fieldMap.isEmpty();
    }

    /**
     * The params mapped for id, read from source; null when id has no mapping.
     */
    Map parseParams(String id, Object source, BlockType type) {
        FieldMapEntry tag = id == null ? null : fieldMap.get(id);
        if (tag == null || tag.fields == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, String> entry : tag.fields.entrySet()) {
            for (String path : CommonUtils.splitToList(entry.getKey())) {
                Object value = read(source, path.trim());
                if (value != null) {
                    params.put(entry.getValue(), value);
                    break;
                }
            }
        }
        return params;
    }

    /**
     * The service body is JSON text.
     */
    Map parseServiceParams(String code, String text, BlockType type) {
        return parseParams(code, JsonUtils.fromJson(text, Map.class), type);
    }

    Map parseResponseParams(String code, Object response) {
        return parseParams(code, response, BlockType.SERVICECODE);
    }

    private static Object read(Object source, String path) {
        Object value = source;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            if (value instanceof Map) {
                value = ((Map) value).get(name);
            } else {
                value = fieldValue(value, name);
            }
        }
        return value;
    }

    private static Object fieldValue(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
