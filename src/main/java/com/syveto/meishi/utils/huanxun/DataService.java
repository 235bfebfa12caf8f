/*
 * Serializes a payment order's fields into a flat XML body element, escaping each value, then
 * encrypts the UTF-8 bytes with triple DES in CBC mode with PKCS5 padding and returns the
 * ciphertext as single-line Base64. getData and getDatas differ only in whether a bankCard element
 * is added; both run body and then encrypt.
 */
package com.syveto.meishi.utils.huanxun;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Builds the IPS (HuanXun) merchant request info: the order fields as an XML body, encrypted with
 * 3DES-CBC under the merchant's desKey/desIv and Base64-encoded.
 */
public class DataService {

    public String getData(String accCode, String merBillNo, String ccyCode, String prdCode, String tranAmt,
                          String tranDateTime, String ordPerVal, String merNoticeUrl, String goodsInf,
                          String desKey, String desIv) throws GeneralSecurityException, UnsupportedEncodingException {
        // Passing null as the card number makes body leave the bankCard element out.
        return encrypt(body(accCode, merBillNo, ccyCode, prdCode, tranAmt, tranDateTime, ordPerVal, merNoticeUrl,
                goodsInf, null), desKey, desIv);
    }

    /** As {@link #getData}, with the payer's bank card number. */
    public String getDatas(String accCode, String merBillNo, String ccyCode, String prdCode, String tranAmt,
                           String tranDateTime, String ordPerVal, String merNoticeUrl, String goodsInf, String cardNo,
                           String desKey, String desIv) throws GeneralSecurityException, UnsupportedEncodingException {
        return encrypt(body(accCode, merBillNo, ccyCode, prdCode, tranAmt, tranDateTime, ordPerVal, merNoticeUrl,
                goodsInf, cardNo), desKey, desIv);
    }

    private static String body(String accCode, String merBillNo, String ccyCode, String prdCode, String tranAmt,
                               String tranDateTime, String ordPerVal, String merNoticeUrl, String goodsInf,
                               String cardNo) {
        // Elements appear in a fixed order, and each is written even when its value is null, as an
        // empty element.
        StringBuilder sb = new StringBuilder("<body>");
        tag(sb, "accCode", accCode);
        tag(sb, "merBillNo", merBillNo);
        tag(sb, "ccyCode", ccyCode);
        tag(sb, "prdCode", prdCode);
        tag(sb, "tranAmt", tranAmt);
        tag(sb, "tranDateTime", tranDateTime);
        tag(sb, "ordPerVal", ordPerVal);
        tag(sb, "merNoticeUrl", merNoticeUrl);
        tag(sb, "goodsInf", goodsInf);
        if (cardNo != null) {
            tag(sb, "bankCard", cardNo);
        }
        return sb.append("</body>").toString();
    }

    private static void tag(StringBuilder sb, String name, String value) {
        // Only &, < and > are escaped, and & goes first so the ampersands added by the later
        // replacements are not escaped again: a<b becomes a&lt;b, not a&amp;lt;b.
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        sb.append('<').append(name).append('>').append(v).append("</").append(name).append('>');
    }

    private static String encrypt(String plain, String desKey, String desIv)
            throws GeneralSecurityException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        // DESedeKeySpec needs at least 24 key bytes and the CBC IV must be 8 bytes, both taken
        // from the UTF-8 bytes of desKey and desIv; shorter values make key creation or init
        // throw.
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(desKey.getBytes("UTF-8"))),
                new IvParameterSpec(desIv.getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
