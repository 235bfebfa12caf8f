package com.syveto.meishi.utils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5 digests: plain (passwords) and the gateway request sign.
 */
public class MD5Util {

    /** Lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String string2MD5(String s) {
        try {
            return md5Hex(s.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Gateway sign: entries with null values dropped, sorted by key, joined "k1=v1&k2=v2…" → MD5 of the UTF-8 bytes, lower-case hex.
    public static String getSignature(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5Hex(sb.toString().getBytes("UTF-8"));
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
