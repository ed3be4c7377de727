package com.dortania.newcore.version.model;

/** A patch from the installed apk to the new one: where to get it and which apk it applies to. */
public class ApkPatch {

    private String patchUrl;
    private String targetVersion;
    private String targetChannel;

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    public String getTargetChannel() {
        return targetChannel;
    }

    public void setTargetChannel(String targetChannel) {
        this.targetChannel = targetChannel;
    }
}
