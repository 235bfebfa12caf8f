package com.syveto.meishi.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Sign for the IM account API and the pay server.
 */
public class SignatureUtil {

    // Sign: entries with null values dropped, sorted by key, "k1=v1&k2=v2…&key=<key>" → MD5 (UTF-8), upper-case hex.
    public static String getSignature(Map<String, Object> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<String, Object>(params).entrySet()) {
            if (e.getValue() != null) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        return MD5Util.string2MD5(sb.toString()).toUpperCase();
    }
}
