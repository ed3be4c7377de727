package com.dortania.consumer.bean;

/** One query parameter of a GET request: its name and value. */
public class RequestBasicBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
