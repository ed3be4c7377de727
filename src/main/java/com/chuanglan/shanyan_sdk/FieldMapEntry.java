package com.chuanglan.shanyan_sdk;

import java.util.Map;

/**
 * One entry of the tracker's field map: param name to source field (fields).
 */
public class FieldMapEntry {
    public Map<String, String> fields;

    public void setFields(Map<String, String> fields) {
        this.fields = fields;
    }
}
