package com.chuanglan.shanyan_sdk;

import java.util.Map;

/**
 * One entry of the tracker's field map: param name to source field (b).
 */
public class FieldMapEntry {
    public Map<String, String> b;

    public void b(Map<String, String> fields) {
        this.b = fields;
    }
}
