/*
 * GZIP-compresses a string's default-charset bytes and passes them to AesCipherHelper, returning
 * the single-line Base64 ciphertext. A null or empty string is returned unchanged, without
 * compression or encryption.
 */
package com.drarono.ycanalytics.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * <p>GZIP压缩工具类</p>
 */
public class CompressUtils {
    /**
     * 压缩并加密字符串数据
     *
     * @return String 压缩并加密后的字符串
     */
    public static String compressAndEncrypt(String string) {

        if (string != null && !string.isEmpty()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            try {
                gzip = new GZIPOutputStream(out);
                gzip.write(string.getBytes());
            } catch (IOException e) {
                // A failed write is only logged, and encryption still runs on whatever bytes
                // reached out.
                e.printStackTrace();
            } finally {
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // This runs after close, so out holds the complete GZIP stream, including its trailer.
            String encryptString = new AesCipherHelper().encrypt(out.toByteArray());
            return encryptString;
        }
        return string;
    }
}
