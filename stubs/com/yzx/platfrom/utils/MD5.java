/*
 * Stand-in for the channel's game SDK (not rebuilt): its MD5 helper.
 */
package com.yzx.platfrom.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /** The MD5 of the string's UTF-8 bytes, as 32 lowercase hex digits. */
    public static String getStringMD5String(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }
}
