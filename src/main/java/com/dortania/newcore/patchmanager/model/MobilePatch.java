/*
 * Serializable holder of a hot-fix patch's download URL, version string and MD5 checksum, with
 * getters only and no setters or constructor arguments.
 */
package com.dortania.newcore.patchmanager.model;

import java.io.Serializable;

/**
 * A hot-fix patch offered with the version answer (VersionJson.mobilePatch).
 */
public class MobilePatch implements Serializable {

    private String patchUrl;
    private String patchVersion;
    private String md5;

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public String getMd5() {
        return md5;
    }
}
