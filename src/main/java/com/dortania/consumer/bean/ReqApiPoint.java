/*
 * Models one log event sent as a request: ids for the trace, event, app, device and user, a
 * platform tag, a timestamp, an arbitrary event payload and an SDK version. The full constructor
 * fills everything at once, fixing the platform to "android" and stamping the current time, while
 * the empty constructor leaves every field unset for the setters to fill. Each field has a getter
 * and setter except version, which only the constructor sets and toString leaves out.
 */
package com.dortania.consumer.bean;

/**
 * 日志采集,请求数据
 *
 */

public class ReqApiPoint {

    private String traceId;
    /**
     * 事件id
     */
    private String eventId;
    /**
     * 应用名称,可选 ttp-consumer ,ttp-dealer
     */
    private String appId;
    /**
     * 事件所在模块
     */
    private String referrer;
    /**
     * 个推DeviceId
     */
    private String uid;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 平台
     */
    private String platform;
    /**
     * 发送消息时间戳
     */
    private long timestamp;
    /**
     * 事件
     */
    private Object param;

    private String version;//SDK版本

    /**
     * Leaves every String null and timestamp 0; platform is not set to "android" here, so
     * setPlatform is needed.
     */
    public ReqApiPoint() {
    }

    /**
     * Arguments run in a different order from the fields: param comes third, before appId, so
     * callers must pass them in this order.
     */
    public ReqApiPoint(String traceId, String eventId, Object param, String appId, String referrer, String uid, String userId, String version) {
        this.traceId = traceId;
        this.eventId = eventId;
        this.param = param;
        this.appId = appId;
        this.referrer = referrer;
        this.uid = uid;
        // Fixed whatever the caller passes; only setPlatform can change it afterwards.
        this.platform = "android";
        this.userId = userId;
        this.version = version;
        // Milliseconds since the epoch at construction, not at sending; an event built and held
        // for a minute keeps its original time.
        this.timestamp = System.currentTimeMillis();
    }

    public String getAppId() {
        return appId;
    }

    public String getEventId() {
        return eventId;
    }

    public Object getParam() {
        return param;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReferrer() {
        return referrer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // param is printed through its own toString, and a null param appears as "null".
        return "ReqApiPoint{" +
                "traceId='" + traceId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", appId='" + appId + '\'' +
                ", referrer='" + referrer + '\'' +
                ", uid='" + uid + '\'' +
                ", userId='" + userId + '\'' +
                ", platform='" + platform + '\'' +
                ", timestamp=" + timestamp +
                ", param=" + param +
                '}';
    }
}
