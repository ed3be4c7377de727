package com.dortania.desmodule;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The protocol's encoding: DES (ECB, PKCS5) then Base64 without line breaks for request and answer
 * texts, and an MD5 sign over key, body JSON, timestamp and device id. The app and the stand-in
 * server both use this class, so both ends agree. The key is the one the older client used
 * (consumer.ttpc.com.consumer.utils.AppInfo.DES_KEY).
 */
public class HttpCoreDESUtils {

    private static final String DES_KEY = "YOUR_KEY";

    public static String encryptAuto(String text) throws Exception {
        return encryptDESwithBase64(text);
    }

    public static String encryptDESwithBase64(String text) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptDESwithBase64(String text) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String sign(String body, String timestamp, String uuUserId) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] digest = md5.digest((DES_KEY + body + timestamp + uuUserId).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, factory.generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
