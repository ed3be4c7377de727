/*
 * Callback interface whose single method receives a file path string.
 */
package com.chuanglan.shanyan_sdk;

public interface FilePathCallback {
    void onFilePath(String filePath);
}
