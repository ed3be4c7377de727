/*
 * Holds app start-up settings as a mutable, serializable bean of string fields, each read and
 * written through a plain getter and setter with no checks or conversion. Every value is kept as
 * text, including ones that read as numbers or switches such as the push cycle in hours or the
 * logout mode, so callers parse and compare them themselves. Several fields share names with
 * fields in VersionJson, where the push cycle and push switch are ints instead of strings.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

/**
 * Serializable, so a filled instance can travel as a serialized extra or be written out whole;
 * every field is a String, which Java can serialize.
 */
public class AppInitInfo implements Serializable {

    private String interfaceURL;//接口地址
    private String uploadURL;//上传地址
    private String pushURL;//推送地址
    /**
     * Hours stored as text, for example "24"; a caller must parse it to a number before
     * scheduling, and a null or non-numeric value would fail that parse.
     */
    private String pushCycle;//推送周期（小时）
    private String targetVersion;//目标版本号
    private String targetChannel;//目标渠道
    private String patchUrl;//RN补丁包地址
    private String host;//RN静态资源
    private String isDnspod;//生产环境灰度
    private String pushSwitch;//推送开关
    private String recommendAmount;//砍价列表是否展示起拍价和当前价格的落差
    private String wxmarket;//微信回传在市场渠道（微信混合开发库）
    private String checkGrey;//灰度检测开关
    private String telPhone;//客服电话
    /**
     * The modes are compared as strings, so "0", "1" and "2" must match exactly; an int 0 or the
     * text "00" would not match.
     */
    private String logout;//"0":提示,"2"：注销页面,"1":点击按钮
    private String carJumpWeb;//车详活动跳转H5
    private String isOpenNewWeb;//是否打开新的H5容器
    private String isShowShare;//公共容器是否显示编辑和删除按钮
    private String privacyVersion;//隐私政策版本
    private String jumpFlutterSwitch;//跳转Flutter入口开关

    /**
     * No field has a default, so every getter returns null until its setter has run, for example
     * after parsing input that lacks the key.
     */
    public String getCarJumpWeb() {
        return carJumpWeb;
    }

    public String getCheckGrey() {
        return checkGrey;
    }

    public String getHost() {
        return host;
    }

    public String getInterfaceURL() {
        return interfaceURL;
    }

    public String getIsDnspod() {
        return isDnspod;
    }

    public String getIsOpenNewWeb() {
        return isOpenNewWeb;
    }

    public String getIsShowShare() {
        return isShowShare;
    }

    public String getJumpFlutterSwitch() {
        return jumpFlutterSwitch;
    }

    public String getLogout() {
        return logout;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getPushCycle() {
        return pushCycle;
    }

    public String getPushSwitch() {
        return pushSwitch;
    }

    public String getPushURL() {
        return pushURL;
    }

    public String getRecommendAmount() {
        return recommendAmount;
    }

    public String getTargetChannel() {
        return targetChannel;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getUploadURL() {
        return uploadURL;
    }

    public String getWxmarket() {
        return wxmarket;
    }

    /**
     * Setters store the argument as given, accepting null or empty strings without complaint.
     */
    public void setCarJumpWeb(String carJumpWeb) {
        this.carJumpWeb = carJumpWeb;
    }

    public void setCheckGrey(String checkGrey) {
        this.checkGrey = checkGrey;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInterfaceURL(String interfaceURL) {
        this.interfaceURL = interfaceURL;
    }

    public void setIsDnspod(String isDnspod) {
        this.isDnspod = isDnspod;
    }

    public void setIsOpenNewWeb(String isOpenNewWeb) {
        this.isOpenNewWeb = isOpenNewWeb;
    }

    public void setIsShowShare(String isShowShare) {
        this.isShowShare = isShowShare;
    }

    public void setJumpFlutterSwitch(String jumpFlutterSwitch) {
        this.jumpFlutterSwitch = jumpFlutterSwitch;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }

    public void setPushCycle(String pushCycle) {
        this.pushCycle = pushCycle;
    }

    public void setPushSwitch(String pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public void setPushURL(String pushURL) {
        this.pushURL = pushURL;
    }

    public void setRecommendAmount(String recommendAmount) {
        this.recommendAmount = recommendAmount;
    }

    public void setTargetChannel(String targetChannel) {
        this.targetChannel = targetChannel;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setUploadURL(String uploadURL) {
        this.uploadURL = uploadURL;
    }

    public void setWxmarket(String wxmarket) {
        this.wxmarket = wxmarket;
    }
}
