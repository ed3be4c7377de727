/*
 * Describes a version check result: the newest version name, how strongly to upgrade, the download
 * link, description and SHA-1, a MobilePatch, service addresses, push settings, a DNS flag, app
 * init info and a rating URL. Each field has a plain getter and setter. The four LEVEL constants
 * number upgrade strength from 1 to 4 for use with suggestionLevel, though its setter accepts any
 * int.
 */
package com.dortania.consumer.bean;

import com.dortania.newcore.patchmanager.model.MobilePatch;

import java.io.Serializable;

public class VersionJson implements Serializable {

    /**
     * Lower numbers mean a stronger upgrade, so a check such as suggestionLevel <= LEVEL_RECOMMEND
     * selects levels 1 and 2 only.
     */
    public static final int LEVEL_MUST        = 1;//1： 强制升级
    public static final int LEVEL_RECOMMEND   = 2;//2：建议升级
    public static final int LEVEL_CAN_IGNORE  = 3;//3：可忽略升级
    public static final int LEVEL_NONE        = 4;//4：无升级


    /**
     * version and downloadUrl start as "" rather than null, so they are safe to read if never set,
     * while description and sha1 start null; a setter call can still store null.
     */
    private String        version             = "";//最新的版本名称
    /**
     * Defaults to 0 when unset, which matches no LEVEL constant.
     */
    private int           suggestionLevel;//建议的升级强制程度
    private String        downloadUrl         = "";//版本下载地址
    private String        description;//升级描述
    /**
     * Stored as given; nothing here computes or checks a digest.
     */
    private String        sha1;//sha1值
    private MobilePatch   mobilePatch;
    private String        interfaceURL;//接口地址
    private String        uploadURL;//上传地址
    private String        pushURL;//新的推送地址
    /**
     * Ints here but Strings in AppInitInfo; if unset, pushSwitch is 0, which is neither 1 (on) nor
     * 2 (off).
     */
    private int           pushCycle;//推送轮询周期
    private int           pushSwitch;//推送开关 1:开 2:关
    /**
     * Kept as the text "1" or "2", so compare it as a string, not as an int.
     */
    private String        isDnspod;//是否免域名解析 1：免域名解析IP直连； 2：不免域名解析true域名
    /**
     * A String, not an AppInitInfo object; any conversion into that bean happens in the caller.
     */
    private String        appInitInfo;//app初始化信息
    private String        scoreUrl;//评分地址


    public String getAppInitInfo() {
        return appInitInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getInterfaceURL() {
        return interfaceURL;
    }

    public String getIsDnspod() {
        return isDnspod;
    }

    public MobilePatch getMobilePatch() {
        return mobilePatch;
    }

    public int getPushCycle() {
        return pushCycle;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public String getPushURL() {
        return pushURL;
    }

    public String getScoreUrl() {
        return scoreUrl;
    }

    public String getSha1() {
        return sha1;
    }

    public int getSuggestionLevel() {
        return suggestionLevel;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public String getVersion() {
        return version;
    }

    public void setAppInitInfo(String appInitInfo) {
        this.appInitInfo = appInitInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setInterfaceURL(String interfaceURL) {
        this.interfaceURL = interfaceURL;
    }

    public void setIsDnspod(String isDnspod) {
        this.isDnspod = isDnspod;
    }

    public void setMobilePatch(MobilePatch mobilePatch) {
        this.mobilePatch = mobilePatch;
    }

    public void setPushCycle(int pushCycle) {
        this.pushCycle = pushCycle;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public void setScoreUrl(String scoreUrl) {
        this.scoreUrl = scoreUrl;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setSuggestionLevel(int suggestionLevel) {
        this.suggestionLevel = suggestionLevel;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
