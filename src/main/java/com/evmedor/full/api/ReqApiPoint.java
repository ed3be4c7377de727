/*
 * Plain data holder for one tracked event: app, device, location and session fields plus the
 * event's type, ids, content and params. The same object is stored as a table row by
 * DBPointDao_Impl, whose toValues and read copy each field through a column of the same name.
 * FullApiManager sends it with Gson, which takes the JSON keys from these field names and by
 * default leaves null fields out. Adding or renaming a field therefore means changing both column
 * mapping methods, and it changes the upload JSON.
 */
package com.evmedor.full.api;

import java.util.Map;

/**
 * One tracking point, a row of the ReqApiPoint table (FullDataBase). params holds the encoded
 * parameters as {"d": text} (lz.b), stored as JSON text through ParamConvert.
 */
public class ReqApiPoint {
    /**
     * Stays 0 until the point is read back from the database; DBPointDao_Impl writes it only when
     * it is positive, so a new point's id is left to the table.
     */
    private long id;
    /**
     * Carried on each point, while FullApiManager also sends its own appId once per upload as a
     * separate form field.
     */
    private String appId;
    private String uid;
    private String userId;
    private String platform;
    private int flutter;
    private long timestamp;
    private String version;
    private String network;
    private String brand;
    private String osVersion;
    private String province;
    private String city;
    private String district;
    private String longitude;
    private String latitude;
    private String sessionId;
    /**
     * BlockType.getBlockByEventType reads 1 as a page event, 2 as a view event and 3 as a service
     * event; any other value maps to no block type.
     */
    private int eventType;
    private String eventId;
    private String pageId;
    /**
     * An Integer rather than an int, so "no action type" survives storage: it is written as NULL
     * and read back as null, not as 0.
     */
    private Integer actionType;
    private String actionId;
    private String parentPageId;
    private String parentEventId;
    private String content;
    /**
     * A raw map: DBPointDao_Impl stores it as one text column through ParamConvert, and Gson
     * writes its entries as a nested JSON object in the upload.
     */
    private Map params;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getFlutter() {
        return flutter;
    }

    public void setFlutter(int flutter) {
        this.flutter = flutter;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getParentPageId() {
        return parentPageId;
    }

    public void setParentPageId(String parentPageId) {
        this.parentPageId = parentPageId;
    }

    public String getParentEventId() {
        return parentEventId;
    }

    public void setParentEventId(String parentEventId) {
        this.parentEventId = parentEventId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    @Override
    public String toString() {
        // Prints every field, params included, so any log of this text shows the user, location
        // and parameter values of the point.
        return "ReqApiPoint{" +
                "id=" + id +
                ", appId=" + appId +
                ", uid=" + uid +
                ", userId=" + userId +
                ", platform=" + platform +
                ", flutter=" + flutter +
                ", timestamp=" + timestamp +
                ", version=" + version +
                ", network=" + network +
                ", brand=" + brand +
                ", osVersion=" + osVersion +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", sessionId=" + sessionId +
                ", eventType=" + eventType +
                ", eventId=" + eventId +
                ", pageId=" + pageId +
                ", actionType=" + actionType +
                ", actionId=" + actionId +
                ", parentPageId=" + parentPageId +
                ", parentEventId=" + parentEventId +
                ", content=" + content +
                ", params=" + params +
                '}';
    }
}
