package consumer.ttpc.com.httpmodule.bean;

import consumer.ttpc.com.httpmodule.config.HttpConfig;

/**
 * The "Ttp" header of every request: service code, time, sign and who is asking. The server checks
 * sign against the body JSON, timestamp and uuUserId.
 */
public class HttpCoreRequestHeader {

    private final int service;
    private final long timestamp;
    private String sign;
    private final String version;
    private final String uuUserId;
    private final String ttpUid;
    private final String token;

    public HttpCoreRequestHeader(int code) {
        this.service = code;
        this.timestamp = System.currentTimeMillis();
        this.version = HttpConfig.getVersion();
        this.uuUserId = HttpConfig.getUuUserId();
        this.ttpUid = HttpConfig.getTtpUid();
        this.token = HttpConfig.getToken();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
