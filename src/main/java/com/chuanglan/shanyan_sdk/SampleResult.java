package com.chuanglan.shanyan_sdk;

/** One sample: its value (KB for memory) and, when there is one, the value as readable text. */
public final class SampleResult {
    public final float value;
    public final String text;

    private SampleResult(float value, String text) {
        this.value = value;
        this.text = text;
    }

    public static SampleResult create(float value, String text) {
        return new SampleResult(value, text);
    }
}
