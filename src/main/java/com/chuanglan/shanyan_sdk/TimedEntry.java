/*
 * Mutable record of a labelled, typed entry with start, end and elapsed times in milliseconds;
 * elapsed is stored as set, not computed from start and end.
 */
package com.chuanglan.shanyan_sdk;

public class TimedEntry {
    public String label;
    public String type;
    private long startMillis;
    private long endMillis;
    private long elapsedMillis;

    public TimedEntry(String label, String type) {
        this.label = label;
        this.type = type;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    public void setElapsedMillis(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }
}
