/*
 * A response shape with a numeric code, a message and a nested data object whose string fields
 * hold a notify URL, an order number, a parameter string, a partner value and key strings; all
 * fields are public and there is no logic.
 */
package com.syveto.meishi.bean;

public class AliPayBean {

    public int code;
    public DataEntity data;
    public String msg;

    public static class DataEntity {

        public String notifyUrl;
        public String orderNo;
        public String param;
        public String key;
        public String partner;
        public String publicKey;
        public String privateKey;

    }
}
