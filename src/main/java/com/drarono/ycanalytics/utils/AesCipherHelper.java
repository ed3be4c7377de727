/*
 * Encrypts bytes with AES in ECB mode with PKCS5 padding under a key built from a string field. It
 * then Base64-encodes the ciphertext and removes line breaks, so the caller gets a single-line
 * string.
 */
package com.drarono.ycanalytics.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AesCipherHelper {

    private SecretKey key = null;
    private Cipher cipher = null;
    private String keyString = "PLACEHOLDER_KEY_";//加密解密的秘钥

    public AesCipherHelper() {
        try {
            // The key bytes come from the platform default charset, and Cipher.init rejects them
            // unless there are 16, 24 or 32 of them.
            key = new SecretKeySpec(keyString.getBytes(), "AES");
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String encrypt(byte[] byteS) {
        try {
            // The cipher is re-initialised on every call, so one instance can encrypt repeatedly;
            // any exception is printed and an empty string is returned.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedBytes = cipher.doFinal(byteS);
            String result = new String(Base64Utils.encode(encryptedBytes, 0));
            result = stripLineBreaks(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Copies every character except CR and LF, so "ab\r\ncd" becomes "abcd".
     */
    public static String stripLineBreaks(String s) {
        StringBuffer newString = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\n' || ch == '\r') {
                continue;
            }
            newString.append(s.subSequence(i, i + 1));
        }
        return new String(newString);
    }

}
