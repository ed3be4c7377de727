/*
 * Builds the header that goes with each request message: the service code from the constructor,
 * the device type, and the app version and user id read from AppInfo. It also stamps the time when
 * the object is made. RequestWrapper creates a new one on each wrapper() call, so the timestamp
 * marks when that request was wrapped.
 */
package consumer.ttpc.com.consumer.bean;

import consumer.ttpc.com.consumer.utils.AppInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AutoRequestMessageHeader implements Serializable{
    private String version;
    /**
     * Read once when the object is constructed; init() does not refresh it.
     */
    private String deviceType = AppInfo.getDeviceType();
    private String uuUserId;
    private String createTime;
    private int service;
    private String ext;
    /**
     * Stays 0 unless a caller sets it.
     */
    private int dataSize = 0;

    public AutoRequestMessageHeader(int service) {
        this.service = service;
        init();
    }
    public void init() {
        // If AppInfo throws, the stack trace is printed and version or user id stays null, but the
        // timestamp below is still set.
        try {
            this.version = AppInfo.getVersion();
            this.uuUserId = AppInfo.getUuUserId();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.createTime = getCurrentTime();
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUuUserId() {
        return uuUserId;
    }

    public void setUuUserId(String uuUserId) {
        this.uuUserId = uuUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    private static final String getCurrentTime() {
        long l = System.currentTimeMillis();
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Output
        // uses the default time zone, a four-digit year and a 24-hour clock.
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(l);
        return myFmt.format(date);
    }
}
