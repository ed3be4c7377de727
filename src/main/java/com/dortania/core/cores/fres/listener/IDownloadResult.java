package com.dortania.core.cores.fres.listener;

/**
 * Receives the path of a downloaded image (the file is written to the path given here), or null
 * when the download failed.
 */
public abstract class IDownloadResult {

    private final String filePath;

    public IDownloadResult(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public abstract void onResult(String filePath);
}
