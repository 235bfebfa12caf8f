package com.syveto.meishi.utils;

import java.io.UnsupportedEncodingException;

/**
 * MD5 of a text in a named charset (lower-case hex); used for the WeChat pay sign.
 */
public class MD5Util2 {

    /** Charset names like "utf_8" are read as "UTF-8"; an unknown name falls back to UTF-8. */
    public static String MD5Encode(String origin, String charsetName) {
        String charset = charsetName == null || charsetName.length() == 0 ? "UTF-8" : charsetName.replace('_', '-');
        try {
            return MD5Util.md5Hex(origin.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            return MD5Util.string2MD5(origin);
        }
    }
}
