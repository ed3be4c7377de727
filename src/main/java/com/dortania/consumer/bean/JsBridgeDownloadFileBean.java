/*
 * Read-only holder: no setter or constructor assigns the file's URL, type and name, so each getter
 * returns null until the fields are filled from outside.
 */
package com.dortania.consumer.bean;

import java.io.Serializable;

/**
 * Arguments of the page's downloadFile call.
 */
public class JsBridgeDownloadFileBean implements Serializable {
    private String fileUrl;
    private String fileType;
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }
}
