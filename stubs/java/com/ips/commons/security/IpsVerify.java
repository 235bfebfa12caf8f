// Stand-in for the IPS signing helper: hex MD5 of the message followed by the merchant's certificate key.
package com.ips.commons.security;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IpsVerify {

    public static String signMD5(String message, String cert) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((message + cert).getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
