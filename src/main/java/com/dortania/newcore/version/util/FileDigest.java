package com.dortania.newcore.version.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** The digest of a file (e.g. "SHA-1") in lower-case hex; empty when the file can't be read. */
public class FileDigest {

    public static String hex(String path, String algorithm) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
