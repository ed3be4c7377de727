/*
 * Measures a file by reading it in 512-byte chunks and adding up the bytes each read returns.
 */
package com.drarono.ycanalytics.utils;

import java.io.File;
import java.io.FileInputStream;

/**
 * <p>文件大小辅助类</p>
 */
public final class FileSizeUtils {

    public static long getFileSize(String path) {
        byte[] bytes = new byte[512];
        int size = 0;
        try {
            File file = new File(path);
            try (FileInputStream inputStream = new FileInputStream(file)) {
                int len;
                while ((len = inputStream.read(bytes)) != -1) {
                    size += len;
                }
                inputStream.close();
            }
        } catch (Exception e) {
            // 读取失败时返回已读取的字节数
        }
        // A missing or unreadable file gives 0.
        return size;
    }
}
