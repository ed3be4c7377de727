package com.drarono.ycanalytics.bean;

/**
 * One key and value added to a named event.
 */
public class EventBundle {
    private final String key;
    private final String value;

    public EventBundle(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
