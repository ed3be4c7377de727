package com.chuanglan.shanyan_sdk;

/**
 * Decryption of the app's bundled ext-field mapping (asset "extFieldMapping"). Neither the asset nor
 * its key is part of this tree, so it refuses; its caller then answers an empty mapping.
 */
public final class CryptoUtil {

    public static String decrypt(byte[] data) {
        throw new UnsupportedOperationException("the ext-field mapping's key is not part of this tree");
    }
}
