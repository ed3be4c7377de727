/*
 * Plain data holder for one analytics event: its id, the serialized payload text, the event type
 * and the last update time.
 */
package com.drarono.ycanalytics.bean;

/**
 * One stored analytics event (a row of user_events).
 */
public class UserEvent {
    /**
     * 0 until set.
     */
    private int id;
    private String content;
    private String eventType;
    /**
     * Milliseconds since the epoch, as YCPlatform fills it from System.currentTimeMillis.
     */
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
