/*
 * Holds the push SDK keys as nine immutable strings. The constructor sets each field once, and
 * every getter returns its field unchanged, so a config never changes after it is built.
 */
package com.chuanglan.shanyan_sdk;

/**
 * The push keys CommonPushHelper registers with: Umeng's app key, message secret and channel
 * (source), and each vendor channel's id and key (null: that vendor is not registered).
 */
public class PushConfig {
    /**
     * All nine fields are final and set only by the constructor. There are no setters.
     */
    private final String umengAppKey;
    private final String messageSecret;
    private final String umengSource;
    private final String xiaomiAppId;
    private final String xiaomiAppKey;
    private final String meizuAppId;
    private final String meizuAppKey;
    private final String oppoAppKey;
    private final String oppoAppSecret;

    /**
     * The parameters are positional and all of type String, so swapping two of them (an app id and
     * its key, say) still compiles. No argument is checked: null or empty values are stored as
     * given.
     */
    public PushConfig(String umengAppKey, String messageSecret, String umengSource, String xiaomiAppId, String xiaomiAppKey,
                      String meizuAppId, String meizuAppKey, String oppoAppKey, String oppoAppSecret) {
        this.umengAppKey = umengAppKey;
        this.messageSecret = messageSecret;
        this.umengSource = umengSource;
        this.xiaomiAppId = xiaomiAppId;
        this.xiaomiAppKey = xiaomiAppKey;
        this.meizuAppId = meizuAppId;
        this.meizuAppKey = meizuAppKey;
        this.oppoAppKey = oppoAppKey;
        this.oppoAppSecret = oppoAppSecret;
    }

    /**
     * The getters do no lookup or defaulting, so a null passed to the constructor comes back as
     * null.
     */
    public String getUmengAppKey() {
        return umengAppKey;
    }

    public String getMessageSecret() {
        return messageSecret;
    }

    public String getUmengSource() {
        return umengSource;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }

    public String getXiaomiAppKey() {
        return xiaomiAppKey;
    }

    public String getMeizuAppId() {
        return meizuAppId;
    }

    public String getMeizuAppKey() {
        return meizuAppKey;
    }

    public String getOppoAppKey() {
        return oppoAppKey;
    }

    public String getOppoAppSecret() {
        return oppoAppSecret;
    }
}
